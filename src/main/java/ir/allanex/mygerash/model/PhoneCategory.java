/*
 * Describes one entry of the phone-book category list: an integer id, a display title and a
 * Material icon value. The nested Category class holds the integer codes. Phone stores one of
 * these codes in its category column and compares it against MASKOONI in getFullName.
 */
package ir.allanex.mygerash.model;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

@SuppressWarnings("WeakerAccess")
public class PhoneCategory {
    /**
     * Any int is accepted here; nothing in this class checks it against the Category codes.
     */
    int id;
    String title;
    MaterialDrawableBuilder.IconValue icon;

    /**
     * Defaults to id 0, which equals Category.MASKOONI, an empty title and the HOME icon, so the
     * icon starts non-null.
     */
    public PhoneCategory() {
        this.id = 0;
        this.title = "";
        this.icon = MaterialDrawableBuilder.IconValue.HOME;
    }

    public PhoneCategory(int id, String title, MaterialDrawableBuilder.IconValue icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(MaterialDrawableBuilder.IconValue icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MaterialDrawableBuilder.IconValue getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The codes are plain int constants rather than an enum, so a value outside this set compiles
     * and is stored without error. OTHERS is -1 and the next three codes are 0 to 2. The rest run
     * without gaps from 20 to 65, and nothing is defined between 3 and 19. A new code must not
     * reuse an existing number.
     */
    public static class Category {
        /**
         * Negative, so it cannot collide with any other code here.
         */
        public static final int OTHERS = -1;
        /**
         * Phone.getFullName treats only this code as needing the last name as well.
         */
        public static final int MASKOONI = 0;
        public static final int EDARI = 1;
        public static final int ZAROORI = 2;
        public static final int MARAKEZE_DARMANI_VA_AZMAYESHGAH = 20;
        public static final int AJHANSE_MOSAFERATI = 21;
        public static final int SANAYE_FELEZI_VA_JOOSHKARI = 22;
        public static final int ELEKTRIKI_VA_ELECTRONIK = 23;
        public static final int POOSHAK = 24;
        public static final int TAXI_TELEFONI = 25;
        public static final int KHADAMAT_RAYANEI = 26;
        public static final int PARCHESARA_VA_KHAYATI = 27;
        public static final int TAZIINAT_VA_PARDESARA = 28;
        public static final int DAROOKHANEH_VA_LAVAZEME_ARAYESHI_VA_BEHDASHTI = 29;
        public static final int CHAPKHANEH = 30;
        public static final int SHERKATHA = 31;
        public static final int DAFTAR_MOHANDESI_VA_SAKHTEMANI = 32;
        public static final int SUPERMARKET_VA_SHIRINISARA = 33;
        public static final int TALAFOROOSHI_VA_JAVAHERAT = 34;
        public static final int AKASI = 35;
        public static final int EYNAKSAZI = 36;
        public static final int FOROOSHGAH = 37;
        public static final int LAVAZEMKHANEGI = 38;
        public static final int LAVAZEM_YADAKI_VA_MEKANIKI = 39;
        public static final int LOOLE_VA_ETESALAT = 40;
        public static final int GOOSHT_VA_LABANIAT = 41;
        public static final int VIDEO_CLOOP = 42;
        public static final int NAMAYESHGAHE_FARSH = 43;
        public static final int NAMAYESHGAHE_KHODRO = 44;
        public static final int NAMAYANDEGIHA = 45;
        public static final int MASALEH_VA_LAVAZEME_SAKHTEMANI_VA_BEHDASHTI = 46;
        public static final int KARGAH = 47;
        public static final int MOBLEMAN_VA_TAJHIZATE_EDARI = 48;
        public static final int MOOZAIKSAZI_VA_BOLOOKZANI = 49;
        public static final int KHADAMATI = 50;
        public static final int RESTOORAN_VA_FASTFOOD = 51;
        public static final int MARAKEZE_TEJARI = 52;
        public static final int SARAFI = 53;
        public static final int BONGAHE_AMLAK = 54;
        public static final int MIVEFOROOSHI_VA_TAREBAR = 55;
        public static final int ABZAR_ALAT = 56;
        public static final int ALATE_MOOSIQI = 57;
        public static final int TEATR_VA_SINAMA = 58;
        public static final int MARAKEZE_TAFRIHI_VARZESHI = 59;
        public static final int ATARI_VA_ARAGHIAT = 60;
        public static final int ARAYESHGAH = 61;
        public static final int POMPEBENZIN = 62;
        public static final int AMOOZESHGAH = 63;
        public static final int HOTEL = 64;
        public static final int KETABKHANEH = 65;
    }
}
