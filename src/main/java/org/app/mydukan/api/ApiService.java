/*
 * Declares the backend's HTTP calls as Retrofit methods. The verb annotation and path pick the
 * endpoint, @Path arguments fill the braces, @Query arguments become query parameters and @Body
 * values are serialised by the instance's converter. Most methods return a Call, which can be
 * enqueued or executed once. The business and planner methods near the end return RxJava Single
 * values, which need an RxJava call adapter on the Retrofit instance. Many endpoints are declared
 * under several names, and some names are overloaded across different paths, so a path change must
 * be checked against every declaration.
 */
package org.app.mydukan.api;

import org.app.mydukan.data.model.BrandInfo;
import org.app.mydukan.data.model.BrandListResponse;
import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.DailyTransactionResponse;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.ImeiDetail2;
import org.app.mydukan.data.model.PriceDropClaimHistory;
import org.app.mydukan.data.model.PriceDropClaimsWrapper;
import org.app.mydukan.data.model.PriceDropData;
import org.app.mydukan.data.model.ProductClaimList;
import org.app.mydukan.data.model.RetailerFeedback;
import org.app.mydukan.data.model.RetailerType;
import org.app.mydukan.data.model.SchemeClaimRequest;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.data.model.SchemeDocument;
import org.app.mydukan.data.model.SchemeRequest;
import org.app.mydukan.data.model.SchemeSelection;
import org.app.mydukan.data.model.SchemeSummary;
import org.app.mydukan.data.model.TransactionResponse;
import org.app.mydukan.data.model.YearlyPriceDropResponse;
import org.app.mydukan.model.Category2;
import org.app.mydukan.model.HomeComponents;
import org.app.mydukan.model.ProfileDetails;
import org.app.mydukan.model.pricing.BrandsResponse;
import org.app.mydukan.model.pricing.CategoriesResponse;
import org.app.mydukan.model.pricing.CategoryListResponse;
import org.app.mydukan.model.pricing.FiltersResponse;
import org.app.mydukan.model.pricing.IndustriesResponse;
import org.app.mydukan.model.pricing.MessageResponse;
import org.app.mydukan.model.pricing.OtpResponse;
import org.app.mydukan.model.pricing.PersonalizationResponse;
import org.app.mydukan.model.pricing.PincodeResponse;
import org.app.mydukan.model.pricing.PlansResponse;
import org.app.mydukan.model.pricing.PriceDropsResponse;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.model.pricing.ProductPrice;
import org.app.mydukan.model.pricing.ProductTypesResponse;
import org.app.mydukan.model.pricing.ProfileResponse;
import org.app.mydukan.model.pricing.PromotionsResponse;
import org.app.mydukan.model.pricing.SchemeListResponse;
import org.app.mydukan.model.pricing.SchemesResponse;
import org.app.mydukan.model.pricing.StateList;
import org.app.mydukan.model.pricing.StatusResponse;
import org.app.mydukan.model.pricing.TypeListResponse;
import org.app.mydukan.model.pricing.UsersResponse;
import org.app.mydukan.model.pricing.VersionResponse;
import org.app.mydukan.model.profile.ExtendedProfileResponse;
import org.app.mydukan.model.request.AddressRequest;
import org.app.mydukan.model.subscription.SubscriptionRequest;
import org.app.mydukan.model2.BidSubscription;
import org.app.mydukan.model2.ContentPage;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.HashtagResponse;
import org.app.mydukan.model2.Order;
import org.app.mydukan.model2.OrderDetails;
import org.app.mydukan.model2.OrderStatus;
import org.app.mydukan.model2.PhoneBrand;
import org.app.mydukan.model2.PhoneModel;
import org.app.mydukan.model2.Post;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.Post3;
import org.app.mydukan.model2.PostComment;
import org.app.mydukan.model2.PostPage;
import org.app.mydukan.model2.PostQuotation;
import org.app.mydukan.model2.PushRegistration;
import org.app.mydukan.model2.SelectableCondition;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.profile.BizCardProfile;
import org.app.mydukan.profile.CompanyProfile2;
import org.app.mydukan.profile.FirmProfile;
import org.app.mydukan.profile.IndividualProfile;
import org.app.mydukan.profile.OutletProfile;
import org.app.mydukan.profile.RoleListResponse;
import org.app.mydukan.profile.ServiceCenterProfileResponse;
import org.app.mydukan.profile.SupplierProfileResponse;
import org.app.mydukan.request.Address2;
import org.app.mydukan.request.ContactDetails;
import org.app.mydukan.request.ContactMessage;
import org.app.mydukan.request.ItemRef;
import org.app.mydukan.request.OtpVerificationRequest;
import org.app.mydukan.request.PollRequest;
import org.app.mydukan.request.ProfilePhotoRequest;
import org.app.mydukan.request.UserDetails;
import org.app.mydukan.request.UserIdRequest;
import org.app.mydukan.user.model.ContentResponse;
import org.app.mydukan.user.model.FollowingWrapper;
import org.app.mydukan.user.model.UserSelection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The backend's calls. Paths are relative to the base URL; the login token goes in the
 * Authorization header.
 */
public interface ApiService {

    // Sign-in, OTP and app

    @POST("users/login")
    Call<UsersResponse> login(@Body HashMap<String, String> params);

    /**
     * checkExistence becomes a query parameter beside the ContactMessage body, so with true the
     * request is POST otp/send?checkExistence=true. sendOtp below sends exactly the same request.
     */
    @POST("otp/send")
    Call<OtpResponse> requestOtp(@Query("checkExistence") boolean checkExistence, @Body ContactMessage message);

    /**
     * Same path, parameters and result as requestOtp. Either name reaches the endpoint, and a
     * change to it must be made in both.
     */
    @POST("otp/send")
    Call<OtpResponse> sendOtp(@Query("checkExistence") boolean checkExistence, @Body ContactMessage message);

    /**
     * Like login and the two OTP sends, this sends no Authorization header; only the body goes
     * with it.
     */
    @POST("otp/verify")
    Call<StatusResponse> verifyOtp(@Body OtpVerificationRequest request);

    /**
     * Takes no arguments and sends no token header, so the request is a plain GET app/versions.
     */
    @GET("app/versions")
    Call<VersionResponse> getAppVersions();

    // Users and profiles

    @POST("users/push-registrations")
    Call<ProductListResponse> registerPush(@Header("Authorization") String token, @Body PushRegistration registration);

    /**
     * Same endpoint, header and body as registerPush above.
     */
    @POST("users/push-registrations")
    Call<ProductListResponse> registerPushToken(@Header("Authorization") String token, @Body PushRegistration registration);

    /**
     * name and email go as query parameters, not as a body, so Retrofit sends this POST with an
     * empty body. A null name or email leaves that parameter out of the URL.
     */
    @POST("users/{userId}/registration")
    Call<ProductListResponse> registerUser(@Header("Authorization") String token, @Path("userId") String userId,
                                           @Query("name") String name, @Query("email") String email);

    @POST("users/{userId}/profile")
    Call<ProductListResponse> saveProfile(@Header("Authorization") String token, @Path("userId") String userId,
                                          @Query("name") String name, @Query("email") String email, @Body Address2 address);

    /**
     * Each boolean flag is sent as true or false. With status x and only brands true, the query
     * reads status=x&brands=true&categories=false&address=false&subscription=false. getUser below
     * is the same request. getUserProfile is overloaded further down with other paths and result
     * types, and only the arguments choose among them.
     */
    @GET("users/{userId}")
    Call<ProfileResponse> getUserProfile(@Header("Authorization") String token, @Path("userId") String userId,
                                         @Query("status") String status, @Query("brands") boolean brands,
                                         @Query("categories") boolean categories, @Query("address") boolean address,
                                         @Query("subscription") boolean subscription);

    /**
     * Identical to the getUserProfile overload just above, under another name.
     */
    @GET("users/{userId}")
    Call<ProfileResponse> getUser(@Header("Authorization") String token, @Path("userId") String userId,
                                  @Query("status") String status, @Query("brands") boolean brands,
                                  @Query("categories") boolean categories, @Query("address") boolean address,
                                  @Query("subscription") boolean subscription);

    /**
     * userType is a query parameter; a null value leaves it out of the URL.
     */
    @GET("users/{userId}/extended")
    Call<ExtendedProfileResponse> getExtendedProfile(@Header("Authorization") String token, @Path("userId") String userId,
                                                     @Query("userType") String userType);

    /**
     * updateAddress is overloaded by body type: this one sends an AddressRequest and the next an
     * Address2, both as PUT to the same path. A call that passes a bare null for the body does not
     * compile, because it matches both.
     */
    @PUT("users/{userId}/address")
    Call<ProductListResponse> updateAddress(@Header("Authorization") String token, @Path("userId") String userId,
                                            @Body AddressRequest address);

    /**
     * The Address2 form of updateAddress. saveAddress below sends the same body type by POST
     * instead of PUT.
     */
    @PUT("users/{userId}/address")
    Call<ProductListResponse> updateAddress(@Header("Authorization") String token, @Path("userId") String userId,
                                            @Body Address2 address);

    @POST("users/{userId}/address")
    Call<ProductListResponse> saveAddress(@Header("Authorization") String token, @Path("userId") String userId,
                                          @Body Address2 address);

    /**
     * Carries no user id in the path or query; only the token and the ContactDetails body go with
     * it.
     */
    @PUT("users/contact")
    Call<ProductListResponse> updateContactDetails(@Header("Authorization") String token, @Body ContactDetails details);

    /**
     * onboard and addUserDetails below both send a UserDetails body, but to different paths.
     */
    @POST("users/onboarding")
    Call<ProductListResponse> onboard(@Header("Authorization") String token, @Body UserDetails details);

    @POST("users/details")
    Call<ProductListResponse> addUserDetails(@Header("Authorization") String token, @Body UserDetails details);

    /**
     * The result type Object leaves the shape of the reply to the converter, so callers get no
     * typed fields. The same holds for the other Call<Object> methods here.
     */
    @POST("users/retailer")
    Call<Object> submitUserId(@Header("Authorization") String token, @Body HashMap<String, String> body);

    @POST("network/subscriptions")
    Call<Object> subscribeToMyNetwork(@Header("Authorization") String token, @Body HashMap<String, String> body);

    /**
     * users/types, industries, product-types and the location calls send no token header.
     */
    @GET("users/types")
    Call<TypeListResponse> getUserTypes();

    @GET("industries")
    Call<IndustriesResponse> getIndustries(@Query("status") String status);

    /**
     * getProfileRoles and getRolesByType send the same request. getRoles below selects roles by a
     * brand id in the path instead of by user type.
     */
    @GET("roles")
    Call<RoleListResponse> getProfileRoles(@Header("Authorization") String token, @Query("userTypeId") String userTypeId);

    @GET("roles")
    Call<RoleListResponse> getRolesByType(@Header("Authorization") String token, @Query("userTypeId") String userTypeId);

    @GET("brands/{brandId}/roles")
    Call<RoleListResponse> getRoles(@Header("Authorization") String token, @Path("brandId") String brandId);

    @GET("users/{userId}/company-profile")
    Call<CompanyProfile2> getCompanyProfile(@Header("Authorization") String token, @Path("userId") String userId);

    /**
     * Three packages used in this interface each have an ApiResponse, so each use is written with
     * its package.
     */
    @GET("users/{userId}/retailer-profile")
    Call<org.app.mydukan.profile.ApiResponse> getRetailerProfile(@Header("Authorization") String token, @Path("userId") String userId);

    @GET("users/{userId}/supplier-profile")
    Call<SupplierProfileResponse> getSupplierProfile(@Header("Authorization") String token, @Path("userId") String userId);

    @GET("users/{userId}/service-center-profile")
    Call<ServiceCenterProfileResponse> getServiceCenterProfile(@Header("Authorization") String token, @Path("userId") String userId);

    /**
     * The four profile updates share one shape: a PUT of the profile object to profiles/<kind>
     * with the token, returning a ProductListResponse.
     */
    @PUT("profiles/biz-card")
    Call<ProductListResponse> updateBizCardProfile(@Header("Authorization") String token, @Body BizCardProfile profile);

    @PUT("profiles/firm")
    Call<ProductListResponse> updateFirmProfile(@Header("Authorization") String token, @Body FirmProfile profile);

    @PUT("profiles/individual")
    Call<ProductListResponse> updateIndividualProfile(@Header("Authorization") String token, @Body IndividualProfile profile);

    @PUT("profiles/outlet")
    Call<ProductListResponse> updateOutletProfile(@Header("Authorization") String token, @Body OutletProfile profile);

    // Home and subscription

    @GET("home/components")
    Call<HomeComponents> getHomeComponents(@Header("Authorization") String token);

    /**
     * groupIds and limit are Strings, so the caller must format a number as text. Each of the four
     * booleans is always sent under its own name as true or false.
     */
    @GET("home/personalization")
    Call<PersonalizationResponse> getPersonalization(@Header("Authorization") String token, @Query("groupIds") String groupIds,
                                                     @Query("limit") String limit, @Query("priceDrops") boolean priceDrops,
                                                     @Query("schemes") boolean schemes, @Query("priceLists") boolean priceLists,
                                                     @Query("promotions") boolean promotions);

    @GET("home/promotions")
    Call<PromotionsResponse> getPromotions(@Header("Authorization") String token);

    @GET("subscriptions/plans")
    Call<PlansResponse> getSubscriptionPlans(@Header("Authorization") String token);

    @POST("subscriptions")
    Call<Object> addUserSubscription(@Header("Authorization") String token, @Body SubscriptionRequest subscription);

    /**
     * The only call here that returns a raw ResponseBody, so no converter runs and the caller must
     * read and close the body. It also sends no token header.
     */
    @POST("payments/checksum")
    Call<ResponseBody> generateChecksum(@Body Map<String, String> params);

    // Catalogue, prices, schemes

    @GET("categories")
    Call<CategoriesResponse> getCategories(@Header("Authorization") String token, @Query("status") String status);

    @GET("categories/list")
    Call<CategoryListResponse> getCategoryList(@Header("Authorization") String token, @Query("status") String status);

    @GET("product-types")
    Call<ProductTypesResponse> getProductTypes();

    /**
     * getBrands passes the category as a query value and getBrandsByCategory as a path segment. A
     * null categoryId is left out here but makes the path call fail when the request is built.
     */
    @GET("brands")
    Call<BrandsResponse> getBrands(@Header("Authorization") String token, @Query("categoryId") String categoryId);

    @GET("categories/{categoryId}/brands")
    Call<BrandsResponse> getBrandsByCategory(@Header("Authorization") String token, @Path("categoryId") String categoryId);

    /**
     * active is a primitive boolean, so it is always sent as true or false.
     */
    @GET("categories/{categoryId}/filters")
    Call<FiltersResponse> getFilters(@Header("Authorization") String token, @Path("categoryId") String categoryId,
                                     @Query("active") boolean active);

    /**
     * Any of brandId, priceGroupId and keyword may be null and is then left out. With only a
     * keyword x, the request is GET products?keyword=x.
     */
    @GET("products")
    Call<ProductListResponse> getProducts(@Header("Authorization") String token, @Query("brandId") String brandId,
                                          @Query("priceGroupId") String priceGroupId, @Query("keyword") String keyword);

    /**
     * brandIds and filters are single query values, so the caller must join several brands or
     * filters into one string.
     */
    @GET("products/filtered")
    Call<ProductListResponse> getFilteredProducts(@Header("Authorization") String token, @Query("categoryId") String categoryId,
                                                  @Query("brandIds") String brandIds, @Query("filters") String filters);

    /**
     * The sorted, new and popular listings take the same three query values and differ only in
     * path.
     */
    @GET("products/sorted")
    Call<ProductListResponse> getSortedProducts(@Header("Authorization") String token, @Query("categoryId") String categoryId,
                                                @Query("brandId") String brandId, @Query("order") String order);

    @GET("products/new")
    Call<ProductListResponse> getNewProducts(@Header("Authorization") String token, @Query("categoryId") String categoryId,
                                             @Query("brandId") String brandId, @Query("order") String order);

    @GET("products/popular")
    Call<ProductListResponse> getPopularProducts(@Header("Authorization") String token, @Query("categoryId") String categoryId,
                                                 @Query("brandId") String brandId, @Query("order") String order);

    /**
     * The search text goes under q and is URL-encoded by Retrofit, so the caller need not escape
     * spaces or symbols.
     */
    @GET("products/search")
    Call<ProductListResponse> searchProducts(@Header("Authorization") String token, @Query("q") String text);

    /**
     * For productId p1 and groupId g1 the request is GET products/p1?groupId=g1, with the path
     * value URL-encoded.
     */
    @GET("products/{productId}")
    Call<ProductListResponse> getProductDetails(@Header("Authorization") String token, @Path("productId") String productId,
                                                @Query("groupId") String groupId);

    /**
     * Selects a product by its code in the path rather than its id, and returns the same type as
     * getProductDetails.
     */
    @GET("products/code/{productCode}")
    Call<ProductListResponse> fetchProductDetails(@Header("Authorization") String token, @Path("productCode") String productCode);

    /**
     * type is dropped from the URL when null.
     */
    @GET("products/{productId}/prices")
    Call<ProductPrice> getProductPrices(@Header("Authorization") String token, @Path("productId") String productId,
                                        @Query("type") String type);

    /**
     * The Java parameter brandName is sent as brand. A null state, brand or city is dropped from
     * the query.
     */
    @GET("service-centers")
    Call<ProductListResponse> getServiceCenters(@Header("Authorization") String token, @Query("state") String state,
                                                @Query("brand") String brandName, @Query("city") String city);

    /**
     * The location calls take no token. getCities asks for one state's cities and returns the same
     * StateList type as getStates.
     */
    @GET("locations/pincodes/{pincode}")
    Call<PincodeResponse> getPincodeDetails(@Path("pincode") String pincode);

    @GET("locations/states")
    Call<StateList> getStates();

    @GET("locations/cities")
    Call<StateList> getCities(@Query("state") String state);

    /**
     * getPriceList is overloaded. This one queries price-lists by title, month, year and group and
     * returns the model package's ApiResponse. The one further down fetches a single post by id.
     * month and year are Strings, so their format is up to the caller.
     */
    @GET("price-lists")
    Call<org.app.mydukan.model.ApiResponse> getPriceList(@Header("Authorization") String token, @Query("title") String title,
                                                        @Query("month") String month, @Query("year") String year,
                                                        @Query("groupId") String groupId);

    /**
     * Same month, year and group parameters as the price-list query, plus categoryId.
     */
    @GET("price-drops")
    Call<PriceDropsResponse> getPriceDrops(@Header("Authorization") String token, @Query("month") String month,
                                           @Query("year") String year, @Query("groupId") String groupId,
                                           @Query("categoryId") String categoryId);

    @GET("price-drops/history")
    Call<PriceDropsResponse> getPriceDropHistory(@Header("Authorization") String token, @Query("year") String year);

    /**
     * active is always sent. Each String parameter is dropped when null.
     */
    @GET("schemes")
    Call<SchemeListResponse> getSchemes(@Header("Authorization") String token, @Query("active") boolean active,
                                        @Query("activityId") String activityId, @Query("month") String month,
                                        @Query("year") String year, @Query("groupId") String groupId);

    /**
     * hideExpired and active are always sent; filter and groupId are sent only when non-null.
     */
    @GET("schemes/mine")
    Call<SchemeListResponse> getSchemeList(@Header("Authorization") String token, @Query("hideExpired") boolean hideExpired,
                                           @Query("filter") String filter, @Query("active") boolean active,
                                           @Query("groupId") String groupId);

    @GET("schemes/{schemeId}")
    Call<SchemesResponse> getSchemeDetails(@Header("Authorization") String token, @Path("schemeId") String schemeId);

    /**
     * markFavourite, setSubscription and updateScheme share one shape: an id in the path, a
     * boolean query flag, and a list of UserIdRequest as the body.
     */
    @POST("schemes/{schemeId}/favourite")
    Call<MessageResponse> markFavourite(@Header("Authorization") String token, @Path("schemeId") String schemeId,
                                        @Query("favourite") boolean favourite, @Body List<UserIdRequest> users);

    @POST("schemes/{schemeId}/subscription")
    Call<MessageResponse> setSubscription(@Header("Authorization") String token, @Path("schemeId") String schemeId,
                                          @Query("add") boolean add, @Body List<UserIdRequest> users);

    @POST("schemes/activities/{activityId}")
    Call<MessageResponse> updateScheme(@Header("Authorization") String token, @Path("activityId") String activityId,
                                       @Query("upcoming") boolean upcoming, @Body List<UserIdRequest> users);

    // Network: people and hashtags

    @GET("network/profile")
    Call<UserProfile> getProfile(@Header("Authorization") String token);

    /**
     * getProfile, getProfileInfo, the one-argument getUserProfile and getUserHashtags all send the
     * same GET network/profile and return a UserProfile.
     */
    @GET("network/profile")
    Call<UserProfile> getProfileInfo(@Header("Authorization") String token);

    /**
     * This one-argument getUserProfile is neither the many-argument form above, which reads
     * users/{userId}, nor the two-argument form below, which reads network/users/{userId}. The
     * arguments alone choose the path.
     */
    @GET("network/profile")
    Call<UserProfile> getUserProfile(@Header("Authorization") String token);

    @GET("network/profile")
    Call<UserProfile> getUserHashtags(@Header("Authorization") String token);

    @PUT("network/profile/photo")
    Call<Object> updateProfilePhoto(@Header("Authorization") String token, @Body ProfilePhotoRequest request);

    /**
     * The two-argument getUserProfile reads another user's network profile and returns it as
     * ProfileDetails rather than UserProfile.
     */
    @GET("network/users/{userId}")
    Call<ProfileDetails> getUserProfile(@Header("Authorization") String token, @Path("userId") String userId);

    /**
     * The phone numbers go as a list body, and the result is an untyped Object.
     */
    @POST("network/contacts")
    Call<Object> syncContacts(@Header("Authorization") String token, @Body List<String> phoneNumbers);

    /**
     * Returns the suggested users as a plain list of UserProfile, the type FollowSuggestionAdapter
     * shows.
     */
    @GET("network/suggestions")
    Call<List<UserProfile>> getSuggestions(@Header("Authorization") String token);

    /**
     * followUser, follow and SendUserFollow send the same FollowSettings body to network/follow.
     * followUser is also overloaded with an ItemRef body that goes to network/follow/ref.
     */
    @POST("network/follow")
    Call<FollowSettings> followUser(@Header("Authorization") String token, @Body FollowSettings settings);

    @POST("network/follow")
    Call<FollowSettings> follow(@Header("Authorization") String token, @Body FollowSettings settings);

    @POST("network/follow")
    Call<FollowSettings> SendUserFollow(@Header("Authorization") String token, @Body FollowSettings settings);

    /**
     * The ItemRef form of followUser; the body's static type alone picks this path over
     * network/follow.
     */
    @POST("network/follow/ref")
    Call<Object> followUser(@Header("Authorization") String token, @Body ItemRef ref);

    /**
     * unfollowUser, unfollow and deleteFollowingUser are the same DELETE, with the user's id in
     * the path. removeFollowUser below POSTs a FollowSettings body instead.
     */
    @DELETE("network/follow/{userId}")
    Call<ProductListResponse> unfollowUser(@Header("Authorization") String token, @Path("userId") String userId);

    @DELETE("network/follow/{userId}")
    Call<ProductListResponse> unfollow(@Header("Authorization") String token, @Path("userId") String userId);

    @DELETE("network/follow/{userId}")
    Call<ProductListResponse> deleteFollowingUser(@Header("Authorization") String token, @Path("userId") String userId);

    @POST("network/follow/remove")
    Call<FollowSettings> removeFollowUser(@Header("Authorization") String token, @Body FollowSettings settings);

    /**
     * getFollowers is overloaded. Without a userId it reads network/followers as FollowSettings;
     * with one it reads that user's followers as UserSelection.
     */
    @GET("network/followers")
    Call<List<FollowSettings>> getFollowers(@Header("Authorization") String token);

    @GET("network/users/{userId}/followers")
    Call<List<UserSelection>> getFollowers(@Header("Authorization") String token, @Path("userId") String userId);

    @GET("network/following")
    Call<List<FollowSettings>> getFollowing(@Header("Authorization") String token);

    @GET("network/friends")
    Call<List<FollowSettings>> getFriends(@Header("Authorization") String token);

    @GET("network/requests")
    Call<List<FollowSettings>> getRequests(@Header("Authorization") String token);

    /**
     * Paged by page and size, unlike getRequests above, which returns a plain list in one call.
     */
    @GET("network/follow-requests")
    Call<ContentResponse> getFollowRequests(@Header("Authorization") String token, @Query("page") int page,
                                            @Query("size") int size);

    /**
     * type is a path segment, so a type t gives GET network/following/t.
     */
    @GET("network/following/{type}")
    Call<List<FollowingWrapper>> getFollowingUsers(@Header("Authorization") String token, @Path("type") String type);

    /**
     * The name and phone searches share the path, and each sends only its own parameter.
     */
    @GET("network/users/search")
    Call<ContentPage> searchUsersByName(@Header("Authorization") String token, @Query("name") String name);

    @GET("network/users/search")
    Call<ContentPage> searchUsersByPhone(@Header("Authorization") String token, @Query("phone") String phone);

    /**
     * checkUsers and checkHashtags both send the text under q and return a HashtagResponse.
     */
    @GET("network/users/check")
    Call<HashtagResponse> checkUsers(@Header("Authorization") String token, @Query("q") String query);

    @GET("hashtags/check")
    Call<HashtagResponse> checkHashtags(@Header("Authorization") String token, @Query("q") String query);

    /**
     * Paged by offset and size rather than page and size, so the caller steps offset by the size:
     * 0, 20, 40 for a size of 20.
     */
    @GET("hashtags/search")
    Call<HashtagResponse> searchHashtags(@Header("Authorization") String token, @Query("q") String query,
                                         @Query("offset") int offset, @Query("size") int size);

    /**
     * The Hashtag classes of model2 and model share a simple name, so both are written with their
     * package here and in getHashtagDetails.
     */
    @GET("hashtags")
    Call<List<org.app.mydukan.model2.Hashtag>> getHashtags(@Header("Authorization") String token, @Query("page") int page,
                                                          @Query("size") int size);

    @GET("hashtags/{hashtag}")
    Call<org.app.mydukan.model.Hashtag> getHashtagDetails(@Header("Authorization") String token, @Path("hashtag") String hashtag);

    /**
     * The hashtag goes into the path URL-encoded, so a leading # or a space is encoded rather than
     * cutting the URL short.
     */
    @GET("hashtags/{hashtag}/posts")
    Call<PostPage> getHashtagPosts(@Header("Authorization") String token, @Path("hashtag") String hashtag,
                                   @Query("page") int page, @Query("size") int size);

    @POST("hashtags/{hashtagId}/follow")
    Call<HashtagResponse> followHashtag(@Header("Authorization") String token, @Path("hashtagId") String hashtagId);

    @DELETE("hashtags/{hashtagId}/follow")
    Call<HashtagResponse> unfollowHashtag(@Header("Authorization") String token, @Path("hashtagId") String hashtagId);

    @PUT("hashtags/{hashtagId}/follow")
    Call<HashtagResponse> updateHashtagFollow(@Header("Authorization") String token, @Path("hashtagId") String hashtagId);

    @DELETE("hashtags/{hashtagId}")
    Call<HashtagResponse> removeHashtag(@Header("Authorization") String token, @Path("hashtagId") String hashtagId);

    // Posts, comments, likes, polls

    @GET("posts")
    Call<List<Post2>> getPosts(@Query("userId") String userId, @Query("page") int page, @Query("size") int size);

    /**
     * Unlike getPosts just above, this sends the token and no paging parameters. getPosts takes no
     * token and pages by page and size: HomeListener asks for page 0 first with size 10 and stops
     * after a page shorter than 10.
     */
    @GET("posts/page")
    Call<PostPage> getPostPage(@Header("Authorization") String token);

    @GET("posts/price-lists")
    Call<PostPage> getPriceLists(@Header("Authorization") String token);

    /**
     * getUserPosts is overloaded: this form adds page and size, and the next sends neither.
     */
    @GET("network/users/{userId}/posts")
    Call<PostPage> getUserPosts(@Header("Authorization") String token, @Path("userId") String userId,
                                @Query("page") int page, @Query("size") int size);

    @GET("network/users/{userId}/posts")
    Call<PostPage> getUserPosts(@Header("Authorization") String token, @Path("userId") String userId);

    @GET("posts/{postId}")
    Call<Post2> getPost(@Header("Authorization") String token, @Path("postId") Long postId);

    @GET("posts/{postId}")
    Call<Post2> getPostDetails(@Header("Authorization") String token, @Path("postId") Long postId);

    @GET("posts/{postId}")
    Call<Post2> fetchPost(@Header("Authorization") String token, @Path("postId") Long postId);

    /**
     * Fetches a price list as a post. This getPriceList overload shares only its name with the
     * price-lists query above.
     */
    @GET("posts/{postId}")
    Call<Post2> getPriceList(@Header("Authorization") String token, @Path("postId") Long postId);

    /**
     * createPost POSTs and updatePost PUTs the same Post2 body to posts; publishPost uses its own
     * path.
     */
    @POST("posts")
    Call<Post2> createPost(@Header("Authorization") String token, @Body Post2 post);

    @PUT("posts")
    Call<Post2> updatePost(@Header("Authorization") String token, @Body Post2 post);

    @POST("posts/publish")
    Call<Post2> publishPost(@Header("Authorization") String token, @Body Post2 post);

    /**
     * createBidPost and postBidSubscription send a BidSubscription to posts/bids. submitPriceList
     * sends the same type to orders/bids, and updateBidSubscription PUTs it there and returns a
     * BidSubscription.
     */
    @POST("posts/bids")
    Call<Post2> createBidPost(@Header("Authorization") String token, @Body BidSubscription bid);

    @POST("posts/bids")
    Call<Post2> postBidSubscription(@Header("Authorization") String token, @Body BidSubscription bid);

    @POST("orders/bids")
    Call<Post2> submitPriceList(@Header("Authorization") String token, @Body BidSubscription bid);

    @PUT("orders/bids")
    Call<BidSubscription> updateBidSubscription(@Header("Authorization") String token, @Body BidSubscription bid);

    /**
     * Deleting a post returns a list of Post2 rather than a single post.
     * HomeListener.onPostsChanged replaces its posts with a list of this type.
     */
    @DELETE("posts/{postId}")
    Call<List<Post2>> deletePost(@Header("Authorization") String token, @Path("postId") Long postId);

    /**
     * reportPost and reportPostAbuse are the same request, sent with an empty body.
     */
    @POST("posts/{postId}/report")
    Call<List<Post2>> reportPost(@Header("Authorization") String token, @Path("postId") Long postId);

    @POST("posts/{postId}/report")
    Call<List<Post2>> reportPostAbuse(@Header("Authorization") String token, @Path("postId") Long postId);

    /**
     * likePost and toggleLike are one POST, sent with an empty body and returning the post.
     */
    @POST("posts/{postId}/like")
    Call<Post2> likePost(@Header("Authorization") String token, @Path("postId") Long postId);

    @POST("posts/{postId}/like")
    Call<Post2> toggleLike(@Header("Authorization") String token, @Path("postId") Long postId);

    /**
     * The three likes lists are the same GET, paged by page alone; no size parameter is sent.
     */
    @GET("posts/{postId}/likes")
    Call<List<FollowSettings>> getPostLikes(@Header("Authorization") String token, @Path("postId") Long postId,
                                            @Query("page") int page);

    @GET("posts/{postId}/likes")
    Call<List<FollowSettings>> getLikes(@Header("Authorization") String token, @Path("postId") Long postId,
                                        @Query("page") int page);

    @GET("posts/{postId}/likes")
    Call<List<FollowSettings>> getlikeList(@Header("Authorization") String token, @Path("postId") Long postId,
                                           @Query("page") int page);

    /**
     * getComments, getPostComments and getCommentsForPost send the same request, paged by page
     * alone.
     */
    @GET("posts/{postId}/comments")
    Call<List<PostComment>> getComments(@Header("Authorization") String token, @Path("postId") Long postId,
                                        @Query("page") int page);

    @GET("posts/{postId}/comments")
    Call<List<PostComment>> getPostComments(@Header("Authorization") String token, @Path("postId") Long postId,
                                            @Query("page") int page);

    @GET("posts/{postId}/comments")
    Call<List<PostComment>> getCommentsForPost(@Header("Authorization") String token, @Path("postId") Long postId,
                                               @Query("page") int page);

    /**
     * Four names, one request: postComment, addComment, sendComment and saveComment each POST a
     * PostComment to comments.
     */
    @POST("comments")
    Call<PostComment> postComment(@Header("Authorization") String token, @Body PostComment comment);

    @POST("comments")
    Call<PostComment> addComment(@Header("Authorization") String token, @Body PostComment comment);

    @POST("comments")
    Call<PostComment> sendComment(@Header("Authorization") String token, @Body PostComment comment);

    @POST("comments")
    Call<PostComment> saveComment(@Header("Authorization") String token, @Body PostComment comment);

    /**
     * The comment id is a Long path value, and the POST has no body.
     */
    @POST("comments/{commentId}/like")
    Call<PostComment> likeComment(@Header("Authorization") String token, @Path("commentId") Long commentId);

    @GET("posts/conditions")
    Call<List<SelectableCondition>> getPostConditions(@Header("Authorization") String token);

    /**
     * createPoll and submitPoll send the same Post body. Reading a poll and voting return Post3
     * instead.
     */
    @POST("polls")
    Call<Post> createPoll(@Header("Authorization") String token, @Body Post poll);

    @POST("polls")
    Call<Post> submitPoll(@Header("Authorization") String token, @Body Post poll);

    /**
     * pollId is a String, unlike the Long post and comment ids.
     */
    @GET("polls/{pollId}")
    Call<Post3> getPoll(@Header("Authorization") String token, @Path("pollId") String pollId);

    @POST("polls/votes")
    Call<Post3> votePoll(@Header("Authorization") String token, @Body PollRequest vote);

    @GET("phones/brands")
    Call<List<PhoneBrand>> getPhoneBrands(@Header("Authorization") String token);

    /**
     * getPhoneModels and getModelsOfBrand are one request, and so are searchPhoneModels and
     * searchModels.
     */
    @GET("phones/brands/{brandId}/models")
    Call<List<PhoneModel>> getPhoneModels(@Header("Authorization") String token, @Path("brandId") Long brandId);

    @GET("phones/models/search")
    Call<List<PhoneModel>> searchPhoneModels(@Header("Authorization") String token, @Query("q") String query);

    /**
     * Shares its name with getCategories on the categories path. Java tells the two apart by the
     * second argument's type: a String status there, a boolean active here.
     */
    @GET("phones/categories")
    Call<List<Category2>> getCategories(@Header("Authorization") String token, @Query("active") boolean active);

    /**
     * categoryId and brandId are primitive longs, so both are always sent; a 0 is sent as 0, not
     * left out.
     */
    @GET("phones/price-models")
    Call<List<PhoneBrand>> getPriceModels(@Header("Authorization") String token, @Query("categoryId") long categoryId,
                                          @Query("brandId") long brandId);

    @GET("phones/brands/{brandId}/models")
    Call<List<PhoneModel>> getModelsOfBrand(@Header("Authorization") String token, @Path("brandId") Long brandId);

    @GET("phones/models/search")
    Call<List<PhoneModel>> searchModels(@Header("Authorization") String token, @Query("q") String query);

    // Orders

    @GET("orders/statuses")
    Call<List<OrderStatus>> getOrders(@Header("Authorization") String token);

    /**
     * Sent and received orders come back as separate lists of OrderDetails, while getOrders above
     * reads orders/statuses as OrderStatus values.
     */
    @GET("orders/sent")
    Call<List<OrderDetails>> getSentOrders(@Header("Authorization") String token);

    @GET("orders/received")
    Call<List<OrderDetails>> getReceivedOrders(@Header("Authorization") String token);

    /**
     * submitOrder and submitQuotation POST the same PostQuotation to orders.
     */
    @POST("orders")
    Call<PostQuotation> submitOrder(@Header("Authorization") String token, @Body PostQuotation order);

    @POST("orders")
    Call<PostQuotation> submitQuotation(@Header("Authorization") String token, @Body PostQuotation order);

    /**
     * Three PUTs change an order: updateOrder sends an Order to orders, while updateOrderStatus
     * and modifyOrder send OrderDetails to orders/status and orders/details.
     */
    @PUT("orders")
    Call<Order> updateOrder(@Header("Authorization") String token, @Body Order order);

    @PUT("orders/status")
    Call<OrderDetails> updateOrderStatus(@Header("Authorization") String token, @Body OrderDetails order);

    @PUT("orders/details")
    Call<OrderDetails> modifyOrder(@Header("Authorization") String token, @Body OrderDetails order);

    // Business: stock, IMEIs, schemes and price-drop claims

    @GET("business/{userId}/brands")
    Call<BrandListResponse> getBrandList(@Header("Authorization") String token, @Path("userId") String userId);

    /**
     * A sibling of getBrandList's path, returning the same BrandListResponse type.
     */
    @GET("business/{userId}/price-drop-brands")
    Call<BrandListResponse> getPriceDropBrands(@Header("Authorization") String token, @Path("userId") String userId);

    /**
     * getTransactions, getDailyTransactionImeis and getProductTransactions are one request, and
     * each of the three ids is dropped from the query when null.
     */
    @GET("business/transactions")
    Call<TransactionResponse> getTransactions(@Header("Authorization") String token, @Query("transactionId") String transactionId,
                                              @Query("userId") String userId, @Query("productId") String productId);

    @GET("business/transactions")
    Call<TransactionResponse> getDailyTransactionImeis(@Header("Authorization") String token, @Query("transactionId") String transactionId,
                                                       @Query("userId") String userId, @Query("productId") String productId);

    @GET("business/transactions")
    Call<TransactionResponse> getProductTransactions(@Header("Authorization") String token, @Query("transactionId") String transactionId,
                                                     @Query("userId") String userId, @Query("productId") String productId);

    @GET("business/{userId}/daily-transactions")
    Call<DailyTransactionResponse> getDailyTransactions(@Header("Authorization") String token, @Path("userId") String userId);

    /**
     * Five POSTs send a DailyTransaction and return one, each to its own path: daily transactions,
     * price-drop transactions, sell-in, price-drop sell-in and price-list orders.
     */
    @POST("business/daily-transactions")
    Call<DailyTransaction> saveDailyTransaction(@Header("Authorization") String token, @Body DailyTransaction transaction);

    @POST("business/price-drop-transactions")
    Call<DailyTransaction> savePriceDropTransaction(@Header("Authorization") String token, @Body DailyTransaction transaction);

    @POST("business/sell-in")
    Call<DailyTransaction> saveSellIn(@Header("Authorization") String token, @Body DailyTransaction transaction);

    @POST("business/price-drop-sell-in")
    Call<DailyTransaction> savePriceDropSellIn(@Header("Authorization") String token, @Body DailyTransaction transaction);

    @POST("business/price-list-orders")
    Call<DailyTransaction> createPriceListOrder(@Header("Authorization") String token, @Body DailyTransaction transaction);

    /**
     * Deletion goes as a POST to a delete path with the ImeiDetail list as the body. rxDeleteImeis
     * further down sends the same body to a growbiz path.
     */
    @POST("business/{userId}/daily-imeis/delete")
    Call<org.app.mydukan.data.model.ApiResponse> deleteImeis(@Header("Authorization") String token, @Path("userId") String userId,
                                                             @Body List<ImeiDetail> imeis);

    @GET("business/{userId}/price-drop-claims")
    Call<PriceDropData> getPriceDropClaims(@Header("Authorization") String token, @Path("userId") String userId);

    /**
     * The overload of getPriceDropClaims with brandId as a query value. A null brandId gives the
     * same URL as the form above.
     */
    @GET("business/{userId}/price-drop-claims")
    Call<PriceDropData> getPriceDropClaims(@Header("Authorization") String token, @Path("userId") String userId,
                                           @Query("brandId") String brandId);

    /**
     * savePriceDropClaims POSTs and updatePriceDropClaims PUTs a list of PriceDropClaimHistory.
     * rxSavePriceDropClaims sends the same list to growbiz/price-drop-claims.
     */
    @POST("business/price-drop-claims/imeis")
    Call<PriceDropsResponse> savePriceDropClaims(@Header("Authorization") String token, @Body List<PriceDropClaimHistory> claims);

    @PUT("business/price-drop-claims")
    Call<PriceDropsResponse> updatePriceDropClaims(@Header("Authorization") String token, @Body List<PriceDropClaimHistory> claims);

    @GET("business/{userId}/product-claims")
    Call<ProductClaimList> getProductClaims(@Header("Authorization") String token, @Path("userId") String userId);

    @POST("business/scheme-claims")
    Call<DailyTransactionResponse> submitSchemeClaim(@Header("Authorization") String token, @Body SchemeClaimRequest request);

    @POST("business/scheme-documents")
    Call<SchemeDocument> uploadSchemeDocument(@Header("Authorization") String token, @Body SchemeDocument document);

    @POST("business/scheme-feedback")
    Call<RetailerFeedback> saveSchemeFeedback(@Header("Authorization") String token, @Body RetailerFeedback feedback);

    /**
     * Both price-drop shares POST to the same path with no body, and this one adds phone. A null
     * brandId, email, name or phone is left out.
     */
    @POST("business/{userId}/share/price-drops")
    Call<BrandListResponse> shareBase64PriceDropPdf(@Header("Authorization") String token, @Path("userId") String userId,
                                                    @Query("brandId") String brandId, @Query("email") String email,
                                                    @Query("name") String name, @Query("phone") String phone);

    @POST("business/{userId}/share/price-drops")
    Call<BrandListResponse> sharePriceDropPdf(@Header("Authorization") String token, @Path("userId") String userId,
                                              @Query("brandId") String brandId, @Query("email") String email,
                                              @Query("name") String name);

    /**
     * Unlike the price-drop shares, the user id goes as a query value here, not in the path.
     */
    @POST("business/share/schemes")
    Call<BrandListResponse> shareSchemePdf(@Header("Authorization") String token, @Query("brandId") String brandId,
                                           @Query("userId") String userId, @Query("email") String email,
                                           @Query("name") String name);

    /**
     * From here the methods return Single. Subscribing sends the request. A 2xx reply gives
     * onSuccess with the converted body, and any other status gives onError with an HttpException.
     */
    @POST("business/sell-in/imeis")
    Single<DailyTransaction> rxSaveSellinImeisWithoutScheme(@Header("Authorization") String token, @Body DailyTransaction transaction);

    @POST("growbiz/{userId}/imeis/delete")
    Single<org.app.mydukan.data.model.ApiResponse> rxDeleteImeis(@Header("Authorization") String token, @Path("userId") String userId,
                                                                 @Body List<ImeiDetail> imeis);

    @POST("growbiz/price-drop-claims")
    Single<PriceDropsResponse> rxSavePriceDropClaims(@Header("Authorization") String token, @Body List<PriceDropClaimHistory> claims);

    /**
     * showClaimed is a primitive boolean, always sent as true or false.
     */
    @GET("business/{userId}/price-drops")
    Single<YearlyPriceDropResponse> rxGetRetailerPriceDrops(@Header("Authorization") String token, @Path("userId") String userId,
                                                            @Query("showClaimed") boolean showClaimed);

    @GET("business/{userId}/price-drop-totals")
    Single<PriceDropClaimsWrapper> rxGetPriceDropSchemeTotals(@Header("Authorization") String token, @Path("userId") String userId);

    /**
     * fromDate and toDate are sent as from and to, and null filters are left out. statuses is one
     * value, so the caller must join several statuses into it.
     */
    @GET("business/sell-out/imeis")
    Single<TransactionResponse> getTxnImeiList(@Header("Authorization") String token, @Query("from") String fromDate,
                                               @Query("to") String toDate, @Query("categoryBrand") String categoryBrand,
                                               @Query("search") String search, @Query("statuses") String statuses);

    @POST("business/sell-out/imeis")
    Single<org.app.mydukan.data.model.ApiResponse> rxSaveTxnImeis(@Header("Authorization") String token, @Body List<ImeiDetail2> imeis);

    /**
     * Returns the data.model ProductListResponse, written with its package because the pricing
     * package's ProductListResponse is imported.
     */
    @GET("business/stock")
    Single<org.app.mydukan.data.model.ProductListResponse> rxGetImeiStock(@Header("Authorization") String token,
                                                                          @Query("date") String date, @Query("type") String type);

    @GET("business/stocks")
    Single<TransactionResponse> rxGetStocks(@Header("Authorization") String token, @Query("productId") String productId,
                                            @Query("userId") String userId, @Query("brandId") String brandId);

    /**
     * The generic data.model ApiResponse carries a typed payload here, an ArrayList of
     * SchemeDetail. The history call below has the same shape, with userId in the path.
     */
    @GET("business/plans/transactions")
    Single<org.app.mydukan.data.model.ApiResponse<ArrayList<SchemeDetail>>> rxGetDailyTransactions(
            @Header("Authorization") String token, @Query("userId") String userId, @Query("month") String month,
            @Query("year") String year);

    @GET("business/plans/{userId}/history")
    Single<org.app.mydukan.data.model.ApiResponse<ArrayList<SchemeDetail>>> rxGetCalculationHistory(
            @Header("Authorization") String token, @Path("userId") String userId, @Query("month") String month,
            @Query("year") String year);

    /**
     * The delete results wrap a String payload.
     */
    @DELETE("business/plans/history/{productId}")
    Single<org.app.mydukan.data.model.ApiResponse<String>> rxDeleteCalculationHistory(@Header("Authorization") String token,
                                                                                      @Path("productId") String productId);

    /**
     * Calculation and summary both POST a SchemeRequest and return a SchemeSummary, at different
     * paths.
     */
    @POST("business/schemes/calculation")
    Single<SchemeSummary> rxCalculateSchemeSummary(@Header("Authorization") String token, @Body SchemeRequest request);

    @POST("business/schemes/summary")
    Single<SchemeSummary> rxGetSchemeSummary(@Header("Authorization") String token, @Body SchemeRequest request);

    @POST("business/plans/transactions")
    Single<org.app.mydukan.data.model.ApiResponse<DailyTransaction>> rxSaveDailyTransaction(@Header("Authorization") String token,
                                                                                            @Body DailyTransaction transaction);

    /**
     * Both ids go into the path and month into the query. With plannerId p, schemeId s and month
     * m, the request is DELETE business/plans/p/schemes/s?month=m.
     */
    @DELETE("business/plans/{plannerId}/schemes/{schemeId}")
    Single<org.app.mydukan.data.model.ApiResponse<String>> rxRemovePlanItem(@Header("Authorization") String token,
                                                                            @Path("plannerId") String plannerId,
                                                                            @Path("schemeId") String schemeId,
                                                                            @Query("month") String month);

    // Planner catalogue of a tenant

    @GET("planner/{tenant}/brands")
    Single<org.app.mydukan.data.model.ApiResponse<ArrayList<BrandInfo>>> rxGetProductBrands(@Header("Authorization") String token,
                                                                                            @Path("tenant") String tenant,
                                                                                            @Query("categoryId") String categoryId,
                                                                                            @Query("brandId") String brandId);

    /**
     * The planner calls put the tenant in the path, and this one and the two below send no token
     * header. A null tenant fails when the request is built.
     */
    @GET("planner/{tenant}/retailer-types")
    Single<org.app.mydukan.data.model.ApiResponse<ArrayList<RetailerType>>> rxGetRetailerTypes(@Path("tenant") String tenant,
                                                                                               @Query("categoryId") String categoryId,
                                                                                               @Query("brandId") String brandId,
                                                                                               @Query("email") String email,
                                                                                               @Query("sellout") String sellout);

    @POST("planner/{tenant}/scheme-products")
    Single<org.app.mydukan.data.model.ApiResponse<ArrayList<SchemeDetail>>> getProductsByScheme(@Path("tenant") String tenant,
                                                                                                @Query("categoryId") String categoryId,
                                                                                                @Body ArrayList<SchemeSelection> selections,
                                                                                                @Query("brandId") String brandId);

    /**
     * Every map entry becomes a query parameter. Retrofit rejects a null key or value when the
     * request is built, so an entry without a value must be left out of the map, not set to null.
     */
    @GET("planner/{tenant}/schemes")
    Single<org.app.mydukan.data.model.ApiResponse<ArrayList<SchemeSelection>>> getSchemesByQuery(@Path("tenant") String tenant,
                                                                                                 @QueryMap HashMap<String, String> query);
}
