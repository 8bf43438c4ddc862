package ir.allanex.mygerash.rest;

import java.util.List;
import java.util.Map;

import ir.allanex.mygerash.model.Phone;
import ir.allanex.mygerash.rest.model.AppVersion;
import ir.allanex.mygerash.rest.model.Contact;
import ir.allanex.mygerash.rest.model.NotificationItem;
import ir.allanex.mygerash.rest.model.Result;
import ir.allanex.mygerash.rest.model.Shop;
import ir.allanex.mygerash.rest.model.ShopCategory;
import ir.allanex.mygerash.rest.model.ShopItem;
import ir.allanex.mygerash.rest.model.ShopMain;
import ir.allanex.mygerash.rest.model.UserResult;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The app's server API. The stored user's token goes with every request as the "token" header
 * (see RestClient), which is how the server knows the user.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("user/login")
    Call<UserResult> login(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/request_code")
    Call<Result> userRequestActivationCode(@Field("mobile") String mobile);

    /** The token comes back as the result's tag. */
    @FormUrlEncoded
    @POST("user/token")
    Call<Result> userGetToken(@Field("mobile") String mobile, @Field("code") String code);

    @Multipart
    @POST("user/fullname")
    Call<Result> userSetFullnameAndAvatar(@Part("fullname") RequestBody fullname, @Part MultipartBody.Part avatar);

    /** The new ticket's tag comes back as the result's tag. */
    @FormUrlEncoded
    @POST("contact/send")
    Call<Result> sendContact(@Field("token") String token, @Field("name") String name, @Field("mobile") String mobile,
                             @Field("title") String title, @Field("content") String content, @Field("type") String type);

    @GET("contact/list")
    Call<List<Contact>> getContacts(@Query("tag") List<String> tags);

    @FormUrlEncoded
    @POST("shop/comment")
    Call<Result> sendComment(@Field("section") String section, @Field("item_id") int itemId, @Field("name") String name,
                             @Field("mobile") String mobile, @Field("content") String content, @Field("phone_id") String phoneId);

    @GET("notification/list")
    Call<List<NotificationItem>> getNotifications(@Query("phone_id") String phoneId, @Query("last_id") int lastId);

    @FormUrlEncoded
    @POST("app/error")
    Call<Result> reportError(@Field("phone_id") String phoneId, @Field("device_detail") String deviceDetail,
                             @Field("error_report") String errorReport);

    @GET("app/version")
    Call<AppVersion> appGetVersion();

    @GET("shop/main")
    Call<ShopMain> shopGetMain();

    /** 0 asks for the whole tree from the top-level categories down. */
    @GET("shop/categories")
    Call<List<ShopCategory>> shopGetCategories(@Query("parent_id") int parentId);

    /** queryId: 0 any order, 3 top items, 5 last items. */
    @GET("shop/items/search")
    Call<List<ShopItem>> shopSearchItems(@Query("category_id") int categoryId, @Query("text") String text, @Query("query_id") int queryId);

    /** queryId: 0 any order, 2 top shops, 4 last shops. */
    @GET("shop/search")
    Call<List<Shop>> shopSearchShops(@Query("category_id") int categoryId, @Query("text") String text, @Query("query_id") int queryId);

    /** The owner gets every item of the shop, others only the active ones. */
    @GET("shop/items")
    Call<List<ShopItem>> shopGetItems(@Query("shop_id") long shopId);

    @GET("shop/mine")
    Call<List<Shop>> shopGetMyShops();

    /** Status "1" when the shop name is free. */
    @GET("shop/check_name")
    Call<Result> shopCheckName(@Query("shopname") String shopname);

    @Multipart
    @POST("shop/new")
    Call<Result> shopNew(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part icon, @Part MultipartBody.Part image);

    /** item_id 0 makes a new item; pictures are the parts image_1 to image_5. */
    @Multipart
    @POST("shop/item/save")
    Call<Result> shopSaveItem(@PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> pictures);

    @FormUrlEncoded
    @POST("shop/move_top")
    Call<Result> shopMoveShopTop(@Field("shop_id") long shopId);

    @FormUrlEncoded
    @POST("shop/item/move_top")
    Call<Result> shopMoveItemTop(@Field("item_id") int itemId);

    @FormUrlEncoded
    @POST("shop/item/delete")
    Call<Result> shopDeleteItem(@Field("item_id") int itemId);

    /** The phone book's version comes back as the result's tag. */
    @GET("phone/version")
    Call<Result> phoneGetVersion();

    @GET("phone/list")
    Call<List<Phone>> phoneGetAll();

    @FormUrlEncoded
    @POST("phone/send")
    Call<Result> phoneSend(@Field("edit") boolean edit, @Field("name") String name, @Field("lastname") String lastname,
                           @Field("phone") String phone, @Field("address") String address,
                           @Field("description") String description, @Field("category") int category);
}
