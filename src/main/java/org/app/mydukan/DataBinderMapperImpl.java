/*
 * Maps Android layout resource ids to generated binding objects for the data binding runtime. A
 * static SparseIntArray turns each R.layout id into a dense internal id from 1 to 135.
 * getDataBinder uses that internal id to pick one of three switch methods, each covering a block
 * of up to fifty ids. The chosen method checks the view's tag against the exact string expected
 * for that layout, then either constructs the matching binding class or throws. The table is
 * filled once by the static initializer when the class loads, and each internal id put there needs
 * a case with the same number in the group method its number falls into.
 */
package org.app.mydukan;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.databinding.ActivityAddModelsPriceListActvityBinding;
import org.app.mydukan.databinding.ActivityCommentPostBindingImpl;
import org.app.mydukan.databinding.ActivityConfirmPriceListBinding;
import org.app.mydukan.databinding.ActivityCreatePollBinding;
import org.app.mydukan.databinding.ActivityCreatePostBinding;
import org.app.mydukan.databinding.ActivityCreatePriceList2Binding;
import org.app.mydukan.databinding.ActivityCreatePriceListBindingImpl;
import org.app.mydukan.databinding.ActivityCreatePriceListNewBindingImpl;
import org.app.mydukan.databinding.ActivityDescriptionPostBinding;
import org.app.mydukan.databinding.ActivityEditProfileBinding;
import org.app.mydukan.databinding.ActivityFiltersBinding;
import org.app.mydukan.databinding.ActivityFollowUserBinding;
import org.app.mydukan.databinding.FollowListBindingImpl;
import org.app.mydukan.databinding.DistributorDetailsBindingImpl;
import org.app.mydukan.databinding.GrowthPlannerBindingImpl;
import org.app.mydukan.databinding.ShareImeiBindingImpl;
import org.app.mydukan.databinding.SalesChartBindingImpl;
import org.app.mydukan.databinding.HomeNavigationBindingImpl;
import org.app.mydukan.databinding.CreatePostBindingImpl;
import org.app.mydukan.databinding.ImeiEntryBinding;
import org.app.mydukan.databinding.PriceListBinding;
import org.app.mydukan.databinding.LaunchBinding;
import org.app.mydukan.databinding.PlansBinding;
import org.app.mydukan.databinding.DashboardBinding;
import org.app.mydukan.databinding.MySchemeBinding;
import org.app.mydukan.databinding.AddModelBinding;
import org.app.mydukan.databinding.TrackClaimBindingImpl;
import org.app.mydukan.databinding.StockChartBindingImpl;
import org.app.mydukan.databinding.UserProfileBindingImpl;
import org.app.mydukan.databinding.OrderFilterBindingImpl;
import org.app.mydukan.databinding.OrderSelectionBindingImpl;
import org.app.mydukan.databinding.PlaceOrderBindingImpl;
import org.app.mydukan.databinding.OrderSuccessBindingImpl;
import org.app.mydukan.databinding.RetailerSchemeBindingImpl;
import org.app.mydukan.databinding.ActivityPostFeedBinding;
import org.app.mydukan.databinding.ActivityPostListBindingImpl;
import org.app.mydukan.databinding.ActivityPreviewPriceListBindingImpl;
import org.app.mydukan.databinding.ActivityPriceDropBinding;
import org.app.mydukan.databinding.ActivityPriceDropClaimBinding;
import org.app.mydukan.databinding.ActivityPriceDropTrackClaimBinding;
import org.app.mydukan.databinding.ActivityPriceListBinding;
import org.app.mydukan.databinding.ActivityPriceListTemplateBinding;
import org.app.mydukan.databinding.ProductListBinding;
import org.app.mydukan.databinding.PriceDropClaimBinding;
import org.app.mydukan.databinding.TrackClaimBinding2;
import org.app.mydukan.databinding.AddSchemeBinding;
import org.app.mydukan.databinding.SchemesBinding;
import org.app.mydukan.databinding.SchemeDetailsBinding;
import org.app.mydukan.databinding.SearchBindingImpl;
import org.app.mydukan.databinding.BrandListBinding;
import org.app.mydukan.databinding.CategoryListBinding;
import org.app.mydukan.databinding.ActivityServiceCenterBindingImpl;
import org.app.mydukan.databinding.ActivitySharePriceListBinding;
import org.app.mydukan.databinding.ActivitySpecificationBindingImpl;
import org.app.mydukan.databinding.ActivityStorePriceBindingImpl;
import org.app.mydukan.databinding.ActivitySubscriptionBinding;
import org.app.mydukan.databinding.ActivityUserLocationBindingImpl;
import org.app.mydukan.databinding.ActivityUserProfile2Binding;
import org.app.mydukan.databinding.ActivityUserProfileBinding;
import org.app.mydukan.databinding.AddModelsPriceListBinding;
import org.app.mydukan.databinding.BrandItemListBinding;
import org.app.mydukan.databinding.BrandListItemBinding;
import org.app.mydukan.databinding.CategoryModelItemBindingImpl;
import org.app.mydukan.databinding.CommentItemBindingImpl;
import org.app.mydukan.databinding.DownloadedFileDetailBinding;
import org.app.mydukan.databinding.EarningCalculationItemBinding;
import org.app.mydukan.databinding.ExpandablePriceDropClaimActivityBinding;
import org.app.mydukan.databinding.FollowUserGridItemBinding;
import org.app.mydukan.databinding.FollowUserListItemBinding;
import org.app.mydukan.databinding.FollowingUserItemBinding;
import org.app.mydukan.databinding.FragmentCategoryListBinding;
import org.app.mydukan.databinding.FragmentComparisonBindingImpl;
import org.app.mydukan.databinding.FragmentHomeBindingImpl;
import org.app.mydukan.databinding.FragmentHomeFeedBinding;
import org.app.mydukan.databinding.FragmentListPostBinding;
import org.app.mydukan.databinding.FragmentLoginEmailBindingImpl;
import org.app.mydukan.databinding.FragmentMallBinding;
import org.app.mydukan.databinding.FragmentMobileVerificationBindingImpl;
import org.app.mydukan.databinding.FragmentOrderReceivedBinding;
import org.app.mydukan.databinding.FragmentOtpVerificationBindingImpl;
import org.app.mydukan.databinding.FragmentPriceDropBinding;
import org.app.mydukan.databinding.FragmentPriceDropMonthBinding;
import org.app.mydukan.databinding.FragmentPriceListBindingImpl;
import org.app.mydukan.databinding.FragmentSchemesBinding;
import org.app.mydukan.databinding.FragmentSearchBinding;
import org.app.mydukan.databinding.PersonalisingBinding;
import org.app.mydukan.databinding.IndustryBinding;
import org.app.mydukan.databinding.DetailsBinding;
import org.app.mydukan.databinding.PhoneNumberBinding;
import org.app.mydukan.databinding.OtpBinding;
import org.app.mydukan.databinding.PriceDropDashboardBinding;
import org.app.mydukan.databinding.ImeiItemBinding;
import org.app.mydukan.databinding.IndustryItemBinding;
import org.app.mydukan.databinding.CriteriaBinding;
import org.app.mydukan.databinding.SelectableItemBindingImpl;
import org.app.mydukan.databinding.SchemeItemBindingImpl;
import org.app.mydukan.databinding.ModelSpecsBindingImpl;
import org.app.mydukan.databinding.ModelSearchBindingImpl;
import org.app.mydukan.databinding.GoalPopupBindingImpl;
import org.app.mydukan.databinding.ModelStockBindingImpl;
import org.app.mydukan.databinding.PostFeedBindingImpl;
import org.app.mydukan.databinding.NotificationPostDetailBinding;
import org.app.mydukan.databinding.OrderCartItemBindingImpl;
import org.app.mydukan.databinding.OrderConfirmListPopupBinding;
import org.app.mydukan.databinding.OrderPostListItemBinding;
import org.app.mydukan.databinding.OrderPriceListItemBinding;
import org.app.mydukan.databinding.PlanModelItemBindingImpl;
import org.app.mydukan.databinding.PopupNetworkUserSearchLayoutBinding;
import org.app.mydukan.databinding.PopupPricelistItemBinding;
import org.app.mydukan.databinding.PostConditionItemBindingImpl;
import org.app.mydukan.databinding.PreviewPriceListModelBindingImpl;
import org.app.mydukan.databinding.PriceDropAllModelsActivityBinding;
import org.app.mydukan.databinding.PriceDropAllModelsDetailsActivityBinding;
import org.app.mydukan.databinding.PriceDropClaimItemBinding;
import org.app.mydukan.databinding.PriceDropDashboardActivityBinding;
import org.app.mydukan.databinding.PriceListModelBindingImpl;
import org.app.mydukan.databinding.PriceListModelItemBindingImpl;
import org.app.mydukan.databinding.PriceListModelListBinding;
import org.app.mydukan.databinding.PricedropsMonthFragmentBinding;
import org.app.mydukan.databinding.ProductItemListBinding;
import org.app.mydukan.databinding.SchemeCliamListItemBinding;
import org.app.mydukan.databinding.SchemeFeedbackPopupBinding;
import org.app.mydukan.databinding.SchemeItemListBinding;
import org.app.mydukan.databinding.SchemeListPopupBinding;
import org.app.mydukan.databinding.SchemeTrackClaimItemBinding;
import org.app.mydukan.databinding.SchemesEarningsItemBinding;
import org.app.mydukan.databinding.SearchItemBindingImpl;
import org.app.mydukan.databinding.SeriesListBinding;
import org.app.mydukan.databinding.ServiceListItemBinding;
import org.app.mydukan.databinding.SortProductPopupBinding;
import org.app.mydukan.databinding.TemplatePollfeedBinding;
import org.app.mydukan.databinding.UserListFollowerItemBinding;
import org.app.mydukan.databinding.UserPostItemBinding;
import org.app.mydukan.databinding.UsertypeListItemBinding;
import org.app.mydukan.databinding.VideoItemBinding;

/**
 * Extends DataBinderMapper so the runtime can ask it for a binding by layout id. It declares no
 * instance fields and reads only the shared static table, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are internal ids. For a key that was never put,
   * SparseIntArray.get returns 0, which is why internal ids start at 1 and why getDataBinder
   * treats 0 as "not in this table". The initial capacity of 135 equals the number of puts in the
   * static block, so filling the table needs no regrowth; further puts would only make the array
   * grow.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(135);

  static {
    // Internal ids follow the alphabetical order of the layout names, starting at 1. Each number
    // is the case label a createBinding…Group switch uses, so a layout's put and its case must
    // carry the same value. Putting the same layout key twice would keep only the later value,
    // leaving the earlier case unreachable.
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_add_models, 1);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_add_models_price_list_actvity, 2);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_comment_post, 3);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_confirm_price_list, 4);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_create_poll, 5);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_create_post, 6);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_create_price_list, 7);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_create_price_list2, 8);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_create_price_list_new, 9);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_description_post, 10);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_edit_profile, 11);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_filters, 12);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_follow_user, 13);
    // activity_following_list gets internal id 14, but its case builds FollowListBindingImpl, so
    // the binding class cannot be found from the layout name alone; the switch cases below are
    // where each pairing is fixed.
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_following_list, 14);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_grow_biz_distributors_details, 15);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_grow_business, 16);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_grow_share_imei, 17);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_growth_select, 18);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_home, 19);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_image_post, 20);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_imei_details, 21);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_imei_month_wise, 22);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_launch, 23);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_merchant, 24);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_my_dashboard, 25);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_my_schemes, 26);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_my_sell_out, 27);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_my_stocks, 28);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_network_user_profile, 29);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_order_cart, 30);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_order_cart_new, 31);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_order_post, 32);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_order_price_list, 33);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_planner_list, 34);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_post_feed, 35);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_post_list, 36);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_preview_price_list, 37);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_price_drop, 38);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_price_drop_claim, 39);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_price_drop_track_claim, 40);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_price_list, 41);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_price_list_template, 42);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_products, 43);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_scheme_claim, 44);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_scheme_track_claim, 45);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_scheme_upload, 46);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_schemes, 47);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_schemes_detail, 48);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_search, 49);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_select_brand, 50);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_select_category, 51);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_service_center, 52);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_share_price_list, 53);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_specification, 54);
    // 50 is the last id of the first group: (50 - 1) / 50 = 0, so activity_select_brand is built
    // in createBindingFirstGroup. The next entry, 51, gives (51 - 1) / 50 = 1 and is handled by
    // createBindingSecondGroup.
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_store_price, 55);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_subscription, 56);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_user_location, 57);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_user_profile, 58);
    layoutIdLookup.put(org.app.mydukan.R.layout.activity_user_profile2, 59);
    layoutIdLookup.put(org.app.mydukan.R.layout.add_models_price_list, 60);
    layoutIdLookup.put(org.app.mydukan.R.layout.brand_item_list, 61);
    layoutIdLookup.put(org.app.mydukan.R.layout.brand_list_item, 62);
    layoutIdLookup.put(org.app.mydukan.R.layout.category_model_item, 63);
    layoutIdLookup.put(org.app.mydukan.R.layout.comment_item, 64);
    layoutIdLookup.put(org.app.mydukan.R.layout.downloaded_file_detail, 65);
    layoutIdLookup.put(org.app.mydukan.R.layout.earning_calculation_item, 66);
    layoutIdLookup.put(org.app.mydukan.R.layout.expandable_price_drop_claim_activity, 67);
    layoutIdLookup.put(org.app.mydukan.R.layout.follow_user_grid_item, 68);
    layoutIdLookup.put(org.app.mydukan.R.layout.follow_user_list_item, 69);
    layoutIdLookup.put(org.app.mydukan.R.layout.following_user_item, 70);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_category_list, 71);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_comparison, 72);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_home, 73);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_home_feed, 74);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_list_post, 75);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_login_email, 76);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_mall, 77);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_mobile_verification, 78);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_order_received, 79);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_otp_verification, 80);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_price_drop, 81);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_price_drop_month, 82);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_price_list, 83);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_schemes, 84);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_search, 85);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_select_business, 86);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_select_industry, 87);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_specification, 88);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_update_phone_number, 89);
    layoutIdLookup.put(org.app.mydukan.R.layout.fragment_verify_otp, 90);
    layoutIdLookup.put(org.app.mydukan.R.layout.grow_business_home_fragment, 91);
    layoutIdLookup.put(org.app.mydukan.R.layout.imei_list_item, 92);
    layoutIdLookup.put(org.app.mydukan.R.layout.industry_list_item, 93);
    layoutIdLookup.put(org.app.mydukan.R.layout.item_grow_biz_imei_entry, 94);
    layoutIdLookup.put(org.app.mydukan.R.layout.item_list, 95);
    layoutIdLookup.put(org.app.mydukan.R.layout.item_schemes_list, 96);
    layoutIdLookup.put(org.app.mydukan.R.layout.model_detail, 97);
    layoutIdLookup.put(org.app.mydukan.R.layout.model_search_item, 98);
    layoutIdLookup.put(org.app.mydukan.R.layout.my_brands_list_popup, 99);
    layoutIdLookup.put(org.app.mydukan.R.layout.mystocks_model_item, 100);
    // 101 opens the third group: (101 - 1) / 50 = 2, so network_post_item and every entry after it
    // are dispatched to createBindingThirdGroup.
    layoutIdLookup.put(org.app.mydukan.R.layout.network_post_item, 101);
    layoutIdLookup.put(org.app.mydukan.R.layout.notification_post_detail, 102);
    layoutIdLookup.put(org.app.mydukan.R.layout.order_cart_item, 103);
    layoutIdLookup.put(org.app.mydukan.R.layout.order_confirm_list_popup, 104);
    layoutIdLookup.put(org.app.mydukan.R.layout.order_post_list_item, 105);
    layoutIdLookup.put(org.app.mydukan.R.layout.order_price_list_item, 106);
    layoutIdLookup.put(org.app.mydukan.R.layout.plan_model_item, 107);
    layoutIdLookup.put(org.app.mydukan.R.layout.popup_network_user_search_layout, 108);
    layoutIdLookup.put(org.app.mydukan.R.layout.popup_pricelist_item, 109);
    layoutIdLookup.put(org.app.mydukan.R.layout.post_condition_item, 110);
    layoutIdLookup.put(org.app.mydukan.R.layout.preview_price_list_model, 111);
    layoutIdLookup.put(org.app.mydukan.R.layout.price_drop_all_models_activity, 112);
    layoutIdLookup.put(org.app.mydukan.R.layout.price_drop_all_models_details_activity, 113);
    layoutIdLookup.put(org.app.mydukan.R.layout.price_drop_claim_item, 114);
    layoutIdLookup.put(org.app.mydukan.R.layout.price_drop_dashboard_activity, 115);
    layoutIdLookup.put(org.app.mydukan.R.layout.price_list_model, 116);
    layoutIdLookup.put(org.app.mydukan.R.layout.price_list_model_item, 117);
    layoutIdLookup.put(org.app.mydukan.R.layout.price_list_model_list, 118);
    layoutIdLookup.put(org.app.mydukan.R.layout.pricedrops_month_fragment, 119);
    layoutIdLookup.put(org.app.mydukan.R.layout.product_item_list, 120);
    layoutIdLookup.put(org.app.mydukan.R.layout.scheme_cliam_list_item, 121);
    layoutIdLookup.put(org.app.mydukan.R.layout.scheme_feedback_popup, 122);
    layoutIdLookup.put(org.app.mydukan.R.layout.scheme_item_list, 123);
    layoutIdLookup.put(org.app.mydukan.R.layout.scheme_list_popup, 124);
    layoutIdLookup.put(org.app.mydukan.R.layout.scheme_track_claim_item, 125);
    layoutIdLookup.put(org.app.mydukan.R.layout.schemes_earnings_item, 126);
    layoutIdLookup.put(org.app.mydukan.R.layout.search_item, 127);
    layoutIdLookup.put(org.app.mydukan.R.layout.series_list, 128);
    layoutIdLookup.put(org.app.mydukan.R.layout.service_list_item, 129);
    layoutIdLookup.put(org.app.mydukan.R.layout.sort_product_popup, 130);
    layoutIdLookup.put(org.app.mydukan.R.layout.template_pollfeed, 131);
    layoutIdLookup.put(org.app.mydukan.R.layout.user_list_follower_item, 132);
    layoutIdLookup.put(org.app.mydukan.R.layout.user_post_item, 133);
    layoutIdLookup.put(org.app.mydukan.R.layout.usertype_list_item, 134);
    // 135 is the highest id in the table. A new layout numbered 136 to 150 would still land in
    // createBindingThirdGroup, because (150 - 1) / 50 = 2. An id of 151 gives (151 - 1) / 50 = 3,
    // which getDataBinder has no case for, so such a layout would get null unless a further group
    // method and a matching case were added.
    layoutIdLookup.put(org.app.mydukan.R.layout.video_item, 135);
  }

  /**
   * Builds the binding for internal ids 1 through 50. Each case compares the tag with one exact
   * string literal. On a match it constructs the binding over the given view with the given
   * component; any other tag raises IllegalArgumentException naming the layout and the tag
   * received. Calling equals on the literal rather than on the tag means a null tag cannot raise
   * NullPointerException here, although getDataBinder already rejects null tags before calling
   * this.
   */
  private final ViewDataBinding createBindingFirstGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the value taken from layoutIdLookup, not the R.layout id, so these labels must
    // match the numbers put in the static block.
    switch(internalId) {
      case  1: {
        // The tag must equal this string character for character. A tag with the right layout name
        // but any other suffix or prefix does not match and ends in the exception below.
        if ("layout/activity_add_models_0".equals(tag)) {
          // activity_add_models is paired with AddModelBinding. Renaming either the layout or the
          // class requires updating this case, its tag literal if the layout changes, and the
          // import.
          return new AddModelBinding(component, view);
        }
        // The message concatenates the received tag, so it shows the tag's toString() value; this
        // lets a view that was inflated from the wrong layout, or tagged by other code, be
        // recognised from the exception alone.
        throw new IllegalArgumentException("The tag for activity_add_models is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_add_models_price_list_actvity_0".equals(tag)) {
          return new ActivityAddModelsPriceListActvityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_models_price_list_actvity is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_comment_post_0".equals(tag)) {
          // Some layouts map to a class ending in Impl and others to a class without it. This
          // method only needs each class to have a constructor taking (DataBindingComponent, View)
          // and to be assignable to ViewDataBinding, the return type.
          return new ActivityCommentPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_post is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_confirm_price_list_0".equals(tag)) {
          return new ActivityConfirmPriceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_price_list is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_create_poll_0".equals(tag)) {
          return new ActivityCreatePollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_poll is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_create_post_0".equals(tag)) {
          // activity_create_post builds ActivityCreatePostBinding, while activity_image_post at
          // internal id 20 builds CreatePostBindingImpl. These are separate classes tied to
          // separate tags and cannot stand in for each other.
          return new ActivityCreatePostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_post is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_create_price_list_0".equals(tag)) {
          return new ActivityCreatePriceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_price_list is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_create_price_list2_0".equals(tag)) {
          return new ActivityCreatePriceList2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_price_list2 is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_create_price_list_new_0".equals(tag)) {
          return new ActivityCreatePriceListNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_price_list_new is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_description_post_0".equals(tag)) {
          return new ActivityDescriptionPostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_description_post is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_filters_0".equals(tag)) {
          return new ActivityFiltersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filters is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_follow_user_0".equals(tag)) {
          return new ActivityFollowUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_user is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_following_list_0".equals(tag)) {
          return new FollowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_following_list is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_grow_biz_distributors_details_0".equals(tag)) {
          // The activity_grow_* and activity_growth_select layouts at ids 15 to 18 map to
          // DistributorDetailsBindingImpl, GrowthPlannerBindingImpl, ShareImeiBindingImpl and
          // SalesChartBindingImpl, whose names share nothing with the layout names; these cases
          // are the place to look them up.
          return new DistributorDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_grow_biz_distributors_details is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_grow_business_0".equals(tag)) {
          return new GrowthPlannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_grow_business is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_grow_share_imei_0".equals(tag)) {
          return new ShareImeiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_grow_share_imei is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_growth_select_0".equals(tag)) {
          return new SalesChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_growth_select is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_home_0".equals(tag)) {
          // activity_home builds HomeNavigationBindingImpl. Any view passed in for this layout id
          // must carry the activity_home tag string, or construction is refused.
          return new HomeNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_image_post_0".equals(tag)) {
          return new CreatePostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_post is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_imei_details_0".equals(tag)) {
          // activity_imei_details builds ImeiEntryBinding, while item_grow_biz_imei_entry at
          // internal id 94 builds CriteriaBinding. The similar names point the other way, so each
          // pairing should be checked here before either class is changed.
          return new ImeiEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_imei_details is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_imei_month_wise_0".equals(tag)) {
          // activity_imei_month_wise is paired with PriceListBinding, another case where the
          // layout and class names differ. Renaming either side requires updating this constructor
          // call and its import.
          return new PriceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_imei_month_wise is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_launch_0".equals(tag)) {
          return new LaunchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_merchant_0".equals(tag)) {
          return new PlansBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merchant is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_my_dashboard_0".equals(tag)) {
          return new DashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_dashboard is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_my_schemes_0".equals(tag)) {
          return new MySchemeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_schemes is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/activity_my_sell_out_0".equals(tag)) {
          // activity_my_sell_out builds TrackClaimBindingImpl, which is a different class from the
          // TrackClaimBinding2 built for activity_scheme_track_claim at internal id 45.
          return new TrackClaimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_sell_out is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/activity_my_stocks_0".equals(tag)) {
          return new StockChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_stocks is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/activity_network_user_profile_0".equals(tag)) {
          return new UserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_user_profile is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/activity_order_cart_0".equals(tag)) {
          // The four order layouts at ids 30 to 33 build OrderFilterBindingImpl,
          // OrderSelectionBindingImpl, PlaceOrderBindingImpl and OrderSuccessBindingImpl in that
          // order, none of which mirrors its layout's name.
          return new OrderFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_cart is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/activity_order_cart_new_0".equals(tag)) {
          return new OrderSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_cart_new is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/activity_order_post_0".equals(tag)) {
          return new PlaceOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_post is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/activity_order_price_list_0".equals(tag)) {
          return new OrderSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_price_list is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/activity_planner_list_0".equals(tag)) {
          return new RetailerSchemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_planner_list is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/activity_post_feed_0".equals(tag)) {
          return new ActivityPostFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_feed is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/activity_post_list_0".equals(tag)) {
          return new ActivityPostListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_list is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/activity_preview_price_list_0".equals(tag)) {
          return new ActivityPreviewPriceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_price_list is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/activity_price_drop_0".equals(tag)) {
          return new ActivityPriceDropBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_price_drop is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/activity_price_drop_claim_0".equals(tag)) {
          return new ActivityPriceDropClaimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_price_drop_claim is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/activity_price_drop_track_claim_0".equals(tag)) {
          return new ActivityPriceDropTrackClaimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_price_drop_track_claim is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/activity_price_list_0".equals(tag)) {
          return new ActivityPriceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_price_list is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/activity_price_list_template_0".equals(tag)) {
          return new ActivityPriceListTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_price_list_template is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/activity_products_0".equals(tag)) {
          return new ProductListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_products is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/activity_scheme_claim_0".equals(tag)) {
          // activity_scheme_claim builds PriceDropClaimBinding. The tag literal and the exception
          // text still use the layout name, not the class name, so a search by class name will not
          // find the tag string.
          return new PriceDropClaimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scheme_claim is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/activity_scheme_track_claim_0".equals(tag)) {
          return new TrackClaimBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scheme_track_claim is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/activity_scheme_upload_0".equals(tag)) {
          return new AddSchemeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scheme_upload is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/activity_schemes_0".equals(tag)) {
          return new SchemesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schemes is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/activity_schemes_detail_0".equals(tag)) {
          return new SchemeDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schemes_detail is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/activity_search_0".equals(tag)) {
          // activity_search builds SearchBindingImpl. fragment_search (85) builds
          // FragmentSearchBinding and search_item (127) builds SearchItemBindingImpl; these are
          // three distinct classes.
          return new SearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/activity_select_brand_0".equals(tag)) {
          return new BrandListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_brand is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case here. getDataBinder sends only ids 1 to 50 to this
    // method, and every one of them has a case, so this null would appear only if a put in that
    // range were added without its case.
    return null;
  }

  /**
   * Handles internal ids 51 through 100, which getDataBinder sends here when (id - 1) / 50 equals
   * 1. Each case uses the same pattern as the first group: check the tag, then either construct
   * the binding or throw.
   */
  private final ViewDataBinding createBindingSecondGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Case labels start at 51, not 1. Internal ids are numbered across all three groups, so each
    // label is the table value itself and not an offset within the group.
    switch(internalId) {
      case  51: {
        if ("layout/activity_select_category_0".equals(tag)) {
          // activity_select_category builds CategoryListBinding, while fragment_category_list at
          // internal id 71 builds FragmentCategoryListBinding.
          return new CategoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_category is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/activity_service_center_0".equals(tag)) {
          return new ActivityServiceCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_center is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/activity_share_price_list_0".equals(tag)) {
          return new ActivitySharePriceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_price_list is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/activity_specification_0".equals(tag)) {
          return new ActivitySpecificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_specification is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/activity_store_price_0".equals(tag)) {
          return new ActivityStorePriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_price is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/activity_subscription_0".equals(tag)) {
          return new ActivitySubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/activity_user_location_0".equals(tag)) {
          return new ActivityUserLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_location is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/activity_user_profile_0".equals(tag)) {
          // activity_user_profile and activity_user_profile2 build ActivityUserProfileBinding and
          // ActivityUserProfile2Binding. activity_network_user_profile at internal id 29 uses
          // UserProfileBindingImpl instead.
          return new ActivityUserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/activity_user_profile2_0".equals(tag)) {
          return new ActivityUserProfile2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile2 is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/add_models_price_list_0".equals(tag)) {
          return new AddModelsPriceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_models_price_list is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/brand_item_list_0".equals(tag)) {
          return new BrandItemListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_item_list is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/brand_list_item_0".equals(tag)) {
          return new BrandListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_list_item is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/category_model_item_0".equals(tag)) {
          return new CategoryModelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_model_item is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/comment_item_0".equals(tag)) {
          return new CommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/downloaded_file_detail_0".equals(tag)) {
          return new DownloadedFileDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for downloaded_file_detail is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/earning_calculation_item_0".equals(tag)) {
          return new EarningCalculationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for earning_calculation_item is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/expandable_price_drop_claim_activity_0".equals(tag)) {
          return new ExpandablePriceDropClaimActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expandable_price_drop_claim_activity is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/follow_user_grid_item_0".equals(tag)) {
          return new FollowUserGridItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_user_grid_item is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/follow_user_list_item_0".equals(tag)) {
          return new FollowUserListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_user_list_item is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/following_user_item_0".equals(tag)) {
          return new FollowingUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for following_user_item is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/fragment_category_list_0".equals(tag)) {
          return new FragmentCategoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_list is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/fragment_comparison_0".equals(tag)) {
          return new FragmentComparisonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comparison is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/fragment_home_feed_0".equals(tag)) {
          return new FragmentHomeFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_feed is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/fragment_list_post_0".equals(tag)) {
          return new FragmentListPostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_post is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/fragment_login_email_0".equals(tag)) {
          return new FragmentLoginEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_email is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/fragment_mall_0".equals(tag)) {
          return new FragmentMallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mall is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/fragment_mobile_verification_0".equals(tag)) {
          return new FragmentMobileVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mobile_verification is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/fragment_order_received_0".equals(tag)) {
          return new FragmentOrderReceivedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_received is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/fragment_otp_verification_0".equals(tag)) {
          return new FragmentOtpVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp_verification is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/fragment_price_drop_0".equals(tag)) {
          return new FragmentPriceDropBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_price_drop is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/fragment_price_drop_month_0".equals(tag)) {
          return new FragmentPriceDropMonthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_price_drop_month is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/fragment_price_list_0".equals(tag)) {
          return new FragmentPriceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_price_list is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/fragment_schemes_0".equals(tag)) {
          return new FragmentSchemesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schemes is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/fragment_select_business_0".equals(tag)) {
          // fragment_select_business builds PersonalisingBinding, and fragment_select_industry
          // below builds IndustryBinding, whose list rows come from industry_list_item with
          // IndustryItemBinding.
          return new PersonalisingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_business is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/fragment_select_industry_0".equals(tag)) {
          return new IndustryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_industry is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/fragment_specification_0".equals(tag)) {
          // fragment_specification builds DetailsBinding, whereas activity_specification at
          // internal id 54 builds ActivitySpecificationBindingImpl.
          return new DetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_specification is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/fragment_update_phone_number_0".equals(tag)) {
          // fragment_update_phone_number and fragment_verify_otp build PhoneNumberBinding and
          // OtpBinding. fragment_mobile_verification and fragment_otp_verification (78 and 80) use
          // their own FragmentMobileVerificationBindingImpl and
          // FragmentOtpVerificationBindingImpl.
          return new PhoneNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_phone_number is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/fragment_verify_otp_0".equals(tag)) {
          return new OtpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_otp is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/grow_business_home_fragment_0".equals(tag)) {
          // This case builds PriceDropDashboardBinding for grow_business_home_fragment, while
          // internal id 115 builds PriceDropDashboardActivityBinding for
          // price_drop_dashboard_activity. The two classes are not interchangeable because each is
          // bound to its own tag.
          return new PriceDropDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grow_business_home_fragment is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/imei_list_item_0".equals(tag)) {
          return new ImeiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for imei_list_item is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/industry_list_item_0".equals(tag)) {
          return new IndustryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for industry_list_item is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/item_grow_biz_imei_entry_0".equals(tag)) {
          // item_grow_biz_imei_entry builds CriteriaBinding. Changing that class's constructor
          // signature would break this call and no other in the table.
          return new CriteriaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grow_biz_imei_entry is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/item_list_0".equals(tag)) {
          // item_list builds SelectableItemBindingImpl, and item_schemes_list below builds
          // SchemeItemBindingImpl. The latter differs from SchemeItemListBinding, which
          // scheme_item_list at internal id 123 builds.
          return new SelectableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/item_schemes_list_0".equals(tag)) {
          return new SchemeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_schemes_list is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/model_detail_0".equals(tag)) {
          // model_detail builds ModelSpecsBindingImpl and model_search_item builds
          // ModelSearchBindingImpl; both class names depart from their layout names.
          return new ModelSpecsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_detail is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/model_search_item_0".equals(tag)) {
          return new ModelSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_search_item is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/my_brands_list_popup_0".equals(tag)) {
          // my_brands_list_popup builds GoalPopupBindingImpl, and mystocks_model_item below builds
          // ModelStockBindingImpl.
          return new GoalPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_brands_list_popup is invalid. Received: " + tag);
      }
      case  100: {
        if ("layout/mystocks_model_item_0".equals(tag)) {
          return new ModelStockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mystocks_model_item is invalid. Received: " + tag);
      }
    }
    // As in the first group, this null is reached only for an id between 51 and 100 that has no
    // case here; every id currently in that range has one.
    return null;
  }

  /**
   * Handles internal ids 101 through 135. Because (id - 1) / 50 is 2 for every id from 101 to 150,
   * new entries up to 150 would belong in this switch.
   */
  private final ViewDataBinding createBindingThirdGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Labels run from 101 upward and must equal the values put into layoutIdLookup.
    switch(internalId) {
      case  101: {
        if ("layout/network_post_item_0".equals(tag)) {
          // network_post_item builds PostFeedBindingImpl, whereas activity_post_feed at internal
          // id 35 builds ActivityPostFeedBinding. The similar names belong to separate classes
          // with separate tags.
          return new PostFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for network_post_item is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/notification_post_detail_0".equals(tag)) {
          return new NotificationPostDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_post_detail is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/order_cart_item_0".equals(tag)) {
          return new OrderCartItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_cart_item is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/order_confirm_list_popup_0".equals(tag)) {
          return new OrderConfirmListPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_confirm_list_popup is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/order_post_list_item_0".equals(tag)) {
          return new OrderPostListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_post_list_item is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/order_price_list_item_0".equals(tag)) {
          return new OrderPriceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_price_list_item is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/plan_model_item_0".equals(tag)) {
          return new PlanModelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for plan_model_item is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/popup_network_user_search_layout_0".equals(tag)) {
          return new PopupNetworkUserSearchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_network_user_search_layout is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/popup_pricelist_item_0".equals(tag)) {
          return new PopupPricelistItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_pricelist_item is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/post_condition_item_0".equals(tag)) {
          return new PostConditionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_condition_item is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/preview_price_list_model_0".equals(tag)) {
          return new PreviewPriceListModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preview_price_list_model is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/price_drop_all_models_activity_0".equals(tag)) {
          return new PriceDropAllModelsActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_drop_all_models_activity is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/price_drop_all_models_details_activity_0".equals(tag)) {
          return new PriceDropAllModelsDetailsActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_drop_all_models_details_activity is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/price_drop_claim_item_0".equals(tag)) {
          return new PriceDropClaimItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_drop_claim_item is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/price_drop_dashboard_activity_0".equals(tag)) {
          return new PriceDropDashboardActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_drop_dashboard_activity is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/price_list_model_0".equals(tag)) {
          // The three price_list_model layouts at ids 116 to 118 build PriceListModelBindingImpl,
          // PriceListModelItemBindingImpl and PriceListModelListBinding in that order.
          // preview_price_list_model (111) has its own PreviewPriceListModelBindingImpl.
          return new PriceListModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for price_list_model is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/price_list_model_item_0".equals(tag)) {
          return new PriceListModelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for price_list_model_item is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/price_list_model_list_0".equals(tag)) {
          return new PriceListModelListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_list_model_list is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/pricedrops_month_fragment_0".equals(tag)) {
          return new PricedropsMonthFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pricedrops_month_fragment is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/product_item_list_0".equals(tag)) {
          return new ProductItemListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_item_list is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/scheme_cliam_list_item_0".equals(tag)) {
          return new SchemeCliamListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scheme_cliam_list_item is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/scheme_feedback_popup_0".equals(tag)) {
          return new SchemeFeedbackPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scheme_feedback_popup is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/scheme_item_list_0".equals(tag)) {
          // scheme_item_list builds SchemeItemListBinding. Compare item_schemes_list (96), which
          // builds SchemeItemBindingImpl.
          return new SchemeItemListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scheme_item_list is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/scheme_list_popup_0".equals(tag)) {
          return new SchemeListPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scheme_list_popup is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/scheme_track_claim_item_0".equals(tag)) {
          return new SchemeTrackClaimItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scheme_track_claim_item is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/schemes_earnings_item_0".equals(tag)) {
          return new SchemesEarningsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for schemes_earnings_item is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/search_item_0".equals(tag)) {
          return new SearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_item is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/series_list_0".equals(tag)) {
          return new SeriesListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for series_list is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/service_list_item_0".equals(tag)) {
          return new ServiceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for service_list_item is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/sort_product_popup_0".equals(tag)) {
          return new SortProductPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sort_product_popup is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/template_pollfeed_0".equals(tag)) {
          return new TemplatePollfeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_pollfeed is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/user_list_follower_item_0".equals(tag)) {
          return new UserListFollowerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_list_follower_item is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/user_post_item_0".equals(tag)) {
          return new UserPostItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_post_item is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/usertype_list_item_0".equals(tag)) {
          return new UsertypeListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for usertype_list_item is invalid. Received: " + tag);
      }
      case  135: {
        // video_item is the last entry and the highest label, 135; a layout added after it would
        // take the next free number in both the table and this switch.
        if ("layout/video_item_0".equals(tag)) {
          return new VideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id between 101 and 150 without a case here. Ids 101 to 135 each have
    // one, so today only a newly put id from 136 to 150 would fall through to this null.
    return null;
  }

  /**
   * Entry point for a binding over a single view. It translates layoutId through the table,
   * rejects a view without a tag, then routes to the group method for that internal id. It returns
   * null for any layoutId absent from the table. It throws RuntimeException for a missing tag and,
   * through the group methods, IllegalArgumentException for a tag of the wrong value.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so any layout id outside the
    // static block's puts yields 0 here.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // The > 0 test is the "absent key" check. It relies on no table entry holding 0 or a negative
    // value, which the puts from 1 to 135 satisfy.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the group method compares this same object with
      // its literal rather than reading the view again.
      Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected before dispatch with a plain RuntimeException. This is distinct
        // from the IllegalArgumentException the group methods throw for a non-null tag of the
        // wrong value.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are dispatched in groups of 50
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50 land here: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0. Integer division
        // truncates, so subtracting 1 first is what keeps id 50 in this group; without it, 50 / 50
        // = 1 would send it to the second group.
        case 0: {
          return createBindingFirstGroup(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100 land here: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
        case 1: {
          return createBindingSecondGroup(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 135 land here: (101 - 1) / 50 = 2 and (135 - 1) / 50 = 2.
        case 2: {
          return createBindingThirdGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids not in the table. A found id always leaves through one of the three
    // cases above, because every table value lies between 1 and 135 and so gives a group index
    // from 0 to 2.
    return null;
  }

  /**
   * Overload for a binding built over several root views. It returns null for a null or empty
   * array, looks up the id and requires the first view to carry a tag. Every path that does not
   * throw returns null, so for each layout in this table it produces no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes before views[0] is read, so an empty array returns null instead of raising
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload: 0 means the layout id is not in the table,
    // and the tag check is then skipped.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the other views in the array are not examined.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown ids and, once the tag check passes, for known ones; the result
    // does not depend on which layout was asked for.
    return null;
  }

  /**
   * Returns a new one-element list holding a fresh mapper from the data binding library's
   * baseAdapters package, which reports that mapper as one this mapper depends on. The ArrayList
   * capacity of 1 matches the single entry, and each call builds a new list and a new mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class's simple name, DataBinderMapperImpl,
    // is the same as this class's; an unqualified name would refer to this class instead.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
