/*
 * Downloads one URL to a file under the app storage directory as an AsyncTask, reporting progress
 * in percent and the outcome through an OnResult callback. The constructor picks the file name and
 * creates the folder. onPreExecute deletes any earlier copy and sets the state flags.
 * doInBackground streams the body while holding a partial wake lock, returning null on success or
 * an error text on failure. onPostExecute sends an error text down the cancel path, which deletes
 * the partial file; the isDownloading and isStarted flags show callers the state.
 */
package ir.allanex.mygerash.utility;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateTask  extends AsyncTask<String, Integer, String> {
    private Context context;
    private String url;
    private String fileName;
    private String fileFolder;
    /**
     * True from onPreExecute until the task is cancelled or finishes.
     */
    private boolean _isDownloading;
    /**
     * Set in onPreExecute and never cleared, so it tells whether the task has ever run.
     */
    private boolean _isStarted;
    private OnResult onResult;

    public boolean isDownloading() {return _isDownloading;}
    public boolean isStarted() {return _isStarted;}

    public UpdateTask(Context mContext,String url,String fileName,String subFolder,OnResult onResult) {
        this.context = mContext;
        this.onResult = onResult;
        this.url = url;
        // Takes the last URL segment: ".../app/v2.apk" gives "v2.apk". split drops trailing empty
        // parts, so ".../files/" gives "files".
        if(fileName==null || fileName.equals("")) {
            try {
                String[] segments = url.split("/");
                fileName = segments[segments.length-1];
            } catch (Exception e) {
                // Reached when the split fails, for example when url is null.
                fileName = "my_gerash.apk";
            }
        }
        this.fileName = fileName;
        _isDownloading = false;
        _isStarted = false;
        // fileFolder always ends with "/", so fileFolder + fileName is the target path used by
        // every callback.
        fileFolder = AppSetting.getAppStorageDir(true) + subFolder + "/";
        File folder = new File(fileFolder);
        if(!folder.exists())
            folder.mkdirs();
    }
    public interface OnResult {
        void onPreExecute();
        void onProgressUpdate(Integer... progress);
        void onDownloadComplete(String results);
        void onCancelled();
    }
    /**
     * Lets the caller replace the Context; doInBackground uses it only to reach the application
     * context for the wake lock.
     */
    public void setContext(Context ctx){
        context = ctx;
    }

    @Override
    protected void onPreExecute() {
        // Removes a leftover file from an earlier run before the new download starts.
        File file = new File(fileFolder + fileName);
        if (file.exists())
            file.delete();

        super.onPreExecute();
        if(onResult!=null)
            onResult.onPreExecute();

        _isDownloading = true;
        _isStarted = true;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        if(onResult!=null)
            onResult.onProgressUpdate(progress);

        super.onProgressUpdate(progress);
    }

    @Override
    protected void onCancelled() {
        // AsyncTask runs this after cancel(), and onPostExecute also calls it directly on failure;
        // both paths remove the incomplete file.
        File file = new File(fileFolder + fileName);
        if (file.exists())
            file.delete();
        _isDownloading = false;
        if(onResult!=null) {
            onResult.onCancelled();
        }

        super.onCancelled();
    }

    @Override
    protected void onPostExecute(String result) {
        // A download that failed ends as a cancelled one: its partial file is removed.
        if (result != null) {
            onCancelled();
            return;
        }
        _isDownloading = false;
        if(onResult!=null){
            File file = new File(fileFolder + fileName);
            // On success, the callback receives the full path built from fileFolder and fileName.
            onResult.onDownloadComplete(file.getPath());
        }
    }

    @Override
    protected String doInBackground(String... sUrl) {
        // A partial wake lock keeps the CPU running even if the screen turns off. The outer
        // finally releases it on every return, including returns with error texts.
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();
        try {
            File folder = new File(fileFolder);
            if(!folder.exists())
                folder.mkdir();

            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(this.url);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // A non-200 reply becomes the error text, for example "Server returned HTTP 404
                // Not Found", which onPostExecute treats as failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                // This is -1 when the server sends no length, and then no progress is published.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                output = new FileOutputStream(folder.getPath() + "/" + fileName);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    if(isCancelled())
                        return null;
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception ex) {
                // Any failure, such as a malformed URL or a write error, becomes the error text
                // passed to onPostExecute.
                return ex.toString();
            } finally {
                // The streams close before the connection disconnects. Close errors are ignored so
                // they cannot replace the result already returned.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        } finally {
            mWakeLock.release();
        }
    }
}
