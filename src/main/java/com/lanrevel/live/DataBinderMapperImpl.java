/*
 * Resolves Android layout resource ids and root-view tag strings to the concrete ViewDataBinding
 * classes of this app's data-bound layouts. A binding request carries an R.layout id, which
 * INTERNAL_LAYOUT_ID_LOOKUP turns into a local number from 1 to 121. That number picks one of
 * three block methods, which checks the root view's tag against the expected "layout/<name>_0"
 * string and constructs the binding. getLayoutId runs the other way, from tag string to R.layout
 * id, through LayoutIdMap, and convertBrIdToString names binding variable ids through BrIdNames.
 * The tables are static, filled once during class initialization and read afterwards.
 */
package com.lanrevel.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.databinding.ActivityCountdownBindingImpl;
import com.lanrevel.live.databinding.ActivityHomeBindingImpl;
import com.lanrevel.live.databinding.ActivityMessageChatBindingImpl;
import com.lanrevel.live.databinding.ActivitySplashBindingImpl;
import com.lanrevel.live.databinding.ActivityVipSubBindingImpl;
import com.lanrevel.live.databinding.AnchorDetailAdUnifiedBindingImpl;
import com.lanrevel.live.databinding.BottomSelectDialogBindingImpl;
import com.lanrevel.live.databinding.CoinStoreLayoutBindingImpl;
import com.lanrevel.live.databinding.DialogAccountInfoBindingImpl;
import com.lanrevel.live.databinding.DialogAccountLoginBindingImpl;
import com.lanrevel.live.databinding.DialogBaseBindingImpl;
import com.lanrevel.live.databinding.DialogBaseCenterBindingImpl;
import com.lanrevel.live.databinding.DialogDeleteAccountReminderBindingImpl;
import com.lanrevel.live.databinding.DialogDoNotDisturbReminderBindingImpl;
import com.lanrevel.live.databinding.DialogFaceVipBindingImpl;
import com.lanrevel.live.databinding.DialogLiveRechargeBindingImpl;
import com.lanrevel.live.databinding.DialogLogoutReminderBindingImpl;
import com.lanrevel.live.databinding.DialogMobilePhoneBindingImpl;
import com.lanrevel.live.databinding.DialogNotifySettingBindingImpl;
import com.lanrevel.live.databinding.DialogReportBindingImpl;
import com.lanrevel.live.databinding.DialogResubReminderBindingImpl;
import com.lanrevel.live.databinding.DialogRewardNewUserBindingImpl;
import com.lanrevel.live.databinding.DialogShareBindingImpl;
import com.lanrevel.live.databinding.DialogShowConfirmPayBindingImpl;
import com.lanrevel.live.databinding.DialogWatchAdRewardBindingImpl;
import com.lanrevel.live.databinding.FragmentAnchorVideoBindingImpl;
import com.lanrevel.live.databinding.FragmentBillingDetailBindingImpl;
import com.lanrevel.live.databinding.FragmentComplaintsBindingImpl;
import com.lanrevel.live.databinding.FragmentConnectingBindingImpl;
import com.lanrevel.live.databinding.FragmentConversationBindingImpl;
import com.lanrevel.live.databinding.FragmentConversationChatBindingImpl;
import com.lanrevel.live.databinding.FragmentDetailBindingImpl;
import com.lanrevel.live.databinding.FragmentDiscoveryBindingImpl;
import com.lanrevel.live.databinding.FragmentEndCallConfirmBindingImpl;
import com.lanrevel.live.databinding.FragmentFaceBindingImpl;
import com.lanrevel.live.databinding.FragmentFaceConnectBindingImpl;
import com.lanrevel.live.databinding.FragmentFaceLiveBindingImpl;
import com.lanrevel.live.databinding.FragmentFreeCoinsBindingImpl;
import com.lanrevel.live.databinding.FragmentGiftBindingImpl;
import com.lanrevel.live.databinding.FragmentImageBindingImpl;
import com.lanrevel.live.databinding.FragmentLiveBindingImpl;
import com.lanrevel.live.databinding.FragmentLiveEndInsufficientBindingImpl;
import com.lanrevel.live.databinding.FragmentLoginBindingImpl;
import com.lanrevel.live.databinding.FragmentMessagesBindingImpl;
import com.lanrevel.live.databinding.FragmentMineBindingImpl;
import com.lanrevel.live.databinding.FragmentMockLiveBindingImpl;
import com.lanrevel.live.databinding.FragmentNearByBindingImpl;
import com.lanrevel.live.databinding.FragmentPayChannelsBindingImpl;
import com.lanrevel.live.databinding.FragmentPermissionDialogBindingImpl;
import com.lanrevel.live.databinding.FragmentPermissionSettingsDialogBindingImpl;
import com.lanrevel.live.databinding.FragmentSettingBindingImpl;
import com.lanrevel.live.databinding.FragmentTermOfServiceDialogBindingImpl;
import com.lanrevel.live.databinding.FragmentTextEditBindingImpl;
import com.lanrevel.live.databinding.FragmentTimGiftsBindingImpl;
import com.lanrevel.live.databinding.FragmentUserEditBindingImpl;
import com.lanrevel.live.databinding.FragmentVideoPhotoBindingImpl;
import com.lanrevel.live.databinding.FragmentVideosBindingImpl;
import com.lanrevel.live.databinding.FragmentWaitingBindingImpl;
import com.lanrevel.live.databinding.HeaderDetailBindingImpl;
import com.lanrevel.live.databinding.InvokeItemLayoutBindingImpl;
import com.lanrevel.live.databinding.ItemAboutUsHeaderBindingImpl;
import com.lanrevel.live.databinding.ItemAboutUsViewBindingImpl;
import com.lanrevel.live.databinding.ItemAdForChatBindingImpl;
import com.lanrevel.live.databinding.ItemBlockedUserBindingImpl;
import com.lanrevel.live.databinding.ItemChatMsgBindingImpl;
import com.lanrevel.live.databinding.ItemCoinStoreBestOfferBindingImpl;
import com.lanrevel.live.databinding.ItemCoinStoreBindingImpl;
import com.lanrevel.live.databinding.ItemCoinsOutBindingImpl;
import com.lanrevel.live.databinding.ItemConversationBindingImpl;
import com.lanrevel.live.databinding.ItemDetailBannerBindingImpl;
import com.lanrevel.live.databinding.ItemDetailVideoBindingImpl;
import com.lanrevel.live.databinding.ItemDiscoverBannerBindingImpl;
import com.lanrevel.live.databinding.ItemFaceBindingImpl;
import com.lanrevel.live.databinding.ItemFirstRechargeLayoutBindingImpl;
import com.lanrevel.live.databinding.ItemFriendBindingImpl;
import com.lanrevel.live.databinding.ItemFriendRequestItemBindingImpl;
import com.lanrevel.live.databinding.ItemLanguageHeaderBindingImpl;
import com.lanrevel.live.databinding.ItemLanguageMoreBindingImpl;
import com.lanrevel.live.databinding.ItemLiveEndInsufficientBindingImpl;
import com.lanrevel.live.databinding.ItemNearByBindingImpl;
import com.lanrevel.live.databinding.ItemOnlineFriendsBindingImpl;
import com.lanrevel.live.databinding.ItemPermissionStatusBindingImpl;
import com.lanrevel.live.databinding.ItemRechargeSupportBindingImpl;
import com.lanrevel.live.databinding.ItemSearchBindingImpl;
import com.lanrevel.live.databinding.ItemSearchUserBindingImpl;
import com.lanrevel.live.databinding.ItemSettingViewBindingImpl;
import com.lanrevel.live.databinding.ItemSystemChatMsgBindingImpl;
import com.lanrevel.live.databinding.ItemUserInfoBindingImpl;
import com.lanrevel.live.databinding.ItemVideoHistoryBindingImpl;
import com.lanrevel.live.databinding.LayoutAnchorVideoLockedBindingImpl;
import com.lanrevel.live.databinding.LayoutAutoHideBindingImpl;
import com.lanrevel.live.databinding.LayoutBillingDetailViewBindingImpl;
import com.lanrevel.live.databinding.LayoutDefaultTitleBindingImpl;
import com.lanrevel.live.databinding.LayoutFaceCoverBindingImpl;
import com.lanrevel.live.databinding.LayoutFaceLoadingBindingImpl;
import com.lanrevel.live.databinding.LayoutHomeTabBindingImpl;
import com.lanrevel.live.databinding.LayoutMessageGiftBindingImpl;
import com.lanrevel.live.databinding.LayoutSearchTitleBindingImpl;
import com.lanrevel.live.databinding.MessageAdapterAskRechargeBindingImpl;
import com.lanrevel.live.databinding.PmentInvokeLayoutBindingImpl;
import com.lanrevel.live.databinding.PromptDialogBindingImpl;
import com.lanrevel.live.databinding.RatingDialogBindingImpl;
import com.lanrevel.live.databinding.RemainTimeLayoutBindingImpl;
import com.lanrevel.live.databinding.ToolbarBindingImpl;
import com.lanrevel.live.databinding.VideoGiftsBindingImpl;
import com.lanrevel.live.databinding.VideoMessageInputBindingImpl;
import com.lanrevel.live.databinding.VideoPropItemBindingImpl;
import com.lanrevel.live.databinding.VideoWidgetsFragmentBindingImpl;
import com.lanrevel.live.databinding.ViewAlarmBindingImpl;
import com.lanrevel.live.databinding.ViewAskGiftBindingImpl;
import com.lanrevel.live.databinding.ViewAskRechargeBindingImpl;
import com.lanrevel.live.databinding.ViewCountDownBindingImpl;
import com.lanrevel.live.databinding.ViewItemLiveDialogRechargeBindingImpl;
import com.lanrevel.live.databinding.ViewItemLiveFirstRechargeBindingImpl;
import com.lanrevel.live.databinding.ViewTrumpetQueueBindingImpl;
import com.lanrevel.live.databinding.ViewUserItemBindingImpl;
import com.lanrevel.live.databinding.VipSubItemLayoutBindingImpl;
import com.lanrevel.live.databinding.VipSubscribeLayoutBindingImpl;
import com.lanrevel.live.databinding.VipTopPagerBindingImpl;
import com.lanrevel.live.databinding.WebPaymentLayoutBindingImpl;
import com.lanrevel.live.databinding.WebviewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps four parallel records of the same 121 layouts: the LAYOUT_ constants, the puts into
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch cases in the three block methods and the entries in
 * LayoutIdMap. Adding or removing a data-bound layout means changing all four together. That means
 * a constant in sequence, a put, a case in the block method chosen by (number - 1) / 50, and a
 * LayoutIdMap entry whose key is the same tag string the case compares. If the put is left out,
 * getDataBinder returns null. If the case is left out, the block method returns null. If the map
 * entry is left out, getLayoutId returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not a layout of this mapper". A layout numbered 0 could therefore
   * never be bound. The numbers run without gaps up to 121. For this first one, (1 - 1) / 50 = 0,
   * so it is the first case of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYCOUNTDOWN = 1;

  private static final int LAYOUT_ACTIVITYHOME = 2;

  private static final int LAYOUT_ACTIVITYMESSAGECHAT = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYVIPSUB = 5;

  private static final int LAYOUT_ANCHORDETAILADUNIFIED = 6;

  private static final int LAYOUT_BOTTOMSELECTDIALOG = 7;

  private static final int LAYOUT_COINSTORELAYOUT = 8;

  private static final int LAYOUT_DIALOGACCOUNTINFO = 9;

  private static final int LAYOUT_DIALOGACCOUNTLOGIN = 10;

  private static final int LAYOUT_DIALOGBASE = 11;

  private static final int LAYOUT_DIALOGBASECENTER = 12;

  private static final int LAYOUT_DIALOGDELETEACCOUNTREMINDER = 13;

  private static final int LAYOUT_DIALOGDONOTDISTURBREMINDER = 14;

  private static final int LAYOUT_DIALOGFACEVIP = 15;

  private static final int LAYOUT_DIALOGLIVERECHARGE = 16;

  private static final int LAYOUT_DIALOGLOGOUTREMINDER = 17;

  private static final int LAYOUT_DIALOGMOBILEPHONE = 18;

  private static final int LAYOUT_DIALOGNOTIFYSETTING = 19;

  private static final int LAYOUT_DIALOGREPORT = 20;

  private static final int LAYOUT_DIALOGRESUBREMINDER = 21;

  private static final int LAYOUT_DIALOGREWARDNEWUSER = 22;

  private static final int LAYOUT_DIALOGSHARE = 23;

  private static final int LAYOUT_DIALOGSHOWCONFIRMPAY = 24;

  private static final int LAYOUT_DIALOGWATCHADREWARD = 25;

  private static final int LAYOUT_FRAGMENTANCHORVIDEO = 26;

  private static final int LAYOUT_FRAGMENTBILLINGDETAIL = 27;

  private static final int LAYOUT_FRAGMENTCOMPLAINTS = 28;

  private static final int LAYOUT_FRAGMENTCONNECTING = 29;

  private static final int LAYOUT_FRAGMENTCONVERSATION = 30;

  private static final int LAYOUT_FRAGMENTCONVERSATIONCHAT = 31;

  private static final int LAYOUT_FRAGMENTDETAIL = 32;

  private static final int LAYOUT_FRAGMENTDISCOVERY = 33;

  private static final int LAYOUT_FRAGMENTENDCALLCONFIRM = 34;

  private static final int LAYOUT_FRAGMENTFACE = 35;

  private static final int LAYOUT_FRAGMENTFACECONNECT = 36;

  private static final int LAYOUT_FRAGMENTFACELIVE = 37;

  private static final int LAYOUT_FRAGMENTFREECOINS = 38;

  private static final int LAYOUT_FRAGMENTGIFT = 39;

  private static final int LAYOUT_FRAGMENTIMAGE = 40;

  private static final int LAYOUT_FRAGMENTLIVE = 41;

  private static final int LAYOUT_FRAGMENTLIVEENDINSUFFICIENT = 42;

  private static final int LAYOUT_FRAGMENTLOGIN = 43;

  private static final int LAYOUT_FRAGMENTMESSAGES = 44;

  private static final int LAYOUT_FRAGMENTMINE = 45;

  private static final int LAYOUT_FRAGMENTMOCKLIVE = 46;

  private static final int LAYOUT_FRAGMENTNEARBY = 47;

  private static final int LAYOUT_FRAGMENTPAYCHANNELS = 48;

  private static final int LAYOUT_FRAGMENTPERMISSIONDIALOG = 49;

  /**
   * 50 is the last id handled by internalGetViewDataBinding0, because (50 - 1) / 50 = 0. Without
   * the minus one in getDataBinder, 50 / 50 would give 1 and this layout would be sent to a block
   * method with no case for it, coming back as null.
   */
  private static final int LAYOUT_FRAGMENTPERMISSIONSETTINGSDIALOG = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1. This constant and the following ones through
   * LAYOUT_PMENTINVOKELAYOUT at 100 are matched in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTSETTING = 51;

  private static final int LAYOUT_FRAGMENTTERMOFSERVICEDIALOG = 52;

  private static final int LAYOUT_FRAGMENTTEXTEDIT = 53;

  private static final int LAYOUT_FRAGMENTTIMGIFTS = 54;

  private static final int LAYOUT_FRAGMENTUSEREDIT = 55;

  private static final int LAYOUT_FRAGMENTVIDEOPHOTO = 56;

  private static final int LAYOUT_FRAGMENTVIDEOS = 57;

  private static final int LAYOUT_FRAGMENTWAITING = 58;

  private static final int LAYOUT_HEADERDETAIL = 59;

  private static final int LAYOUT_INVOKEITEMLAYOUT = 60;

  private static final int LAYOUT_ITEMABOUTUSHEADER = 61;

  private static final int LAYOUT_ITEMABOUTUSVIEW = 62;

  private static final int LAYOUT_ITEMADFORCHAT = 63;

  private static final int LAYOUT_ITEMBLOCKEDUSER = 64;

  private static final int LAYOUT_ITEMCHATMSG = 65;

  private static final int LAYOUT_ITEMCOINSTORE = 66;

  private static final int LAYOUT_ITEMCOINSTOREBESTOFFER = 67;

  private static final int LAYOUT_ITEMCOINSOUT = 68;

  private static final int LAYOUT_ITEMCONVERSATION = 69;

  private static final int LAYOUT_ITEMDETAILBANNER = 70;

  private static final int LAYOUT_ITEMDETAILVIDEO = 71;

  private static final int LAYOUT_ITEMDISCOVERBANNER = 72;

  private static final int LAYOUT_ITEMFACE = 73;

  private static final int LAYOUT_ITEMFIRSTRECHARGELAYOUT = 74;

  private static final int LAYOUT_ITEMFRIEND = 75;

  private static final int LAYOUT_ITEMFRIENDREQUESTITEM = 76;

  private static final int LAYOUT_ITEMLANGUAGEHEADER = 77;

  private static final int LAYOUT_ITEMLANGUAGEMORE = 78;

  private static final int LAYOUT_ITEMLIVEENDINSUFFICIENT = 79;

  private static final int LAYOUT_ITEMNEARBY = 80;

  private static final int LAYOUT_ITEMONLINEFRIENDS = 81;

  private static final int LAYOUT_ITEMPERMISSIONSTATUS = 82;

  private static final int LAYOUT_ITEMRECHARGESUPPORT = 83;

  private static final int LAYOUT_ITEMSEARCH = 84;

  private static final int LAYOUT_ITEMSEARCHUSER = 85;

  private static final int LAYOUT_ITEMSETTINGVIEW = 86;

  private static final int LAYOUT_ITEMSYSTEMCHATMSG = 87;

  private static final int LAYOUT_ITEMUSERINFO = 88;

  private static final int LAYOUT_ITEMVIDEOHISTORY = 89;

  private static final int LAYOUT_LAYOUTANCHORVIDEOLOCKED = 90;

  private static final int LAYOUT_LAYOUTAUTOHIDE = 91;

  private static final int LAYOUT_LAYOUTBILLINGDETAILVIEW = 92;

  private static final int LAYOUT_LAYOUTDEFAULTTITLE = 93;

  private static final int LAYOUT_LAYOUTFACECOVER = 94;

  private static final int LAYOUT_LAYOUTFACELOADING = 95;

  private static final int LAYOUT_LAYOUTHOMETAB = 96;

  private static final int LAYOUT_LAYOUTMESSAGEGIFT = 97;

  private static final int LAYOUT_LAYOUTSEARCHTITLE = 98;

  private static final int LAYOUT_MESSAGEADAPTERASKRECHARGE = 99;

  /**
   * 100 is the highest id of the second block, since (100 - 1) / 50 = 1. Renumbering that shifts
   * this value past 100 would move the layout into internalGetViewDataBinding2, so its case would
   * have to move with it.
   */
  private static final int LAYOUT_PMENTINVOKELAYOUT = 100;

  /**
   * 101 starts the third block: (101 - 1) / 50 = 2. This and the remaining constants up to 121 are
   * matched in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_PROMPTDIALOG = 101;

  private static final int LAYOUT_RATINGDIALOG = 102;

  private static final int LAYOUT_REMAINTIMELAYOUT = 103;

  private static final int LAYOUT_TOOLBAR = 104;

  private static final int LAYOUT_VIDEOGIFTS = 105;

  private static final int LAYOUT_VIDEOMESSAGEINPUT = 106;

  private static final int LAYOUT_VIDEOPROPITEM = 107;

  private static final int LAYOUT_VIDEOWIDGETSFRAGMENT = 108;

  private static final int LAYOUT_VIEWALARM = 109;

  private static final int LAYOUT_VIEWASKGIFT = 110;

  private static final int LAYOUT_VIEWASKRECHARGE = 111;

  private static final int LAYOUT_VIEWCOUNTDOWN = 112;

  private static final int LAYOUT_VIEWITEMLIVEDIALOGRECHARGE = 113;

  private static final int LAYOUT_VIEWITEMLIVEFIRSTRECHARGE = 114;

  private static final int LAYOUT_VIEWTRUMPETQUEUE = 115;

  private static final int LAYOUT_VIEWUSERITEM = 116;

  private static final int LAYOUT_VIPSUBITEMLAYOUT = 117;

  private static final int LAYOUT_VIPSUBSCRIBELAYOUT = 118;

  private static final int LAYOUT_VIPTOPPAGER = 119;

  private static final int LAYOUT_WEBPAYMENTLAYOUT = 120;

  /**
   * 121 is the largest local id and equals the number of data-bound layouts listed here, the same
   * figure used as the capacity of INTERNAL_LAYOUT_ID_LOOKUP and LayoutIdMap. It gives (121 - 1) /
   * 50 = 2. Ids up to 150 would still land in the third block. An id of 151 or more gives index 3,
   * which the switch in getDataBinder has no case for, so such a layout would get null.
   */
  private static final int LAYOUT_WEBVIEWLAYOUT = 121;

  /**
   * Turns R.layout resource ids, which are large and spread out, into the dense local ids 1..121
   * that the block switches use. SparseIntArray keeps its keys sorted and finds them by binary
   * search. It returns 0 for a key it does not hold, and that 0 is how unknown layouts are
   * detected. The initial capacity of 121 matches the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(121);

  static {
    // The static block runs once, during class initialization, so the table is complete before
    // getDataBinder can read it. Resource ids are distinct, so each put adds a new key; putting
    // the same key twice would silently replace the earlier local id. Example:
    // R.layout.activity_countdown maps to 1, which selects the first block and its first case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_countdown, LAYOUT_ACTIVITYCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_chat, LAYOUT_ACTIVITYMESSAGECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_sub, LAYOUT_ACTIVITYVIPSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anchor_detail_ad_unified, LAYOUT_ANCHORDETAILADUNIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_select_dialog, LAYOUT_BOTTOMSELECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coin_store_layout, LAYOUT_COINSTORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_account_info, LAYOUT_DIALOGACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_account_login, LAYOUT_DIALOGACCOUNTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_base, LAYOUT_DIALOGBASE);
    // dialog_base_center gets its own local id, 12, even though its name starts with dialog_base.
    // Lookups here are by resource id, not by name prefix, so the two never collide.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_base_center, LAYOUT_DIALOGBASECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_account_reminder, LAYOUT_DIALOGDELETEACCOUNTREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_do_not_disturb_reminder, LAYOUT_DIALOGDONOTDISTURBREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_face_vip, LAYOUT_DIALOGFACEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_recharge, LAYOUT_DIALOGLIVERECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_logout_reminder, LAYOUT_DIALOGLOGOUTREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mobile_phone, LAYOUT_DIALOGMOBILEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notify_setting, LAYOUT_DIALOGNOTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report, LAYOUT_DIALOGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_resub_reminder, LAYOUT_DIALOGRESUBREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_new_user, LAYOUT_DIALOGREWARDNEWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_confirm_pay, LAYOUT_DIALOGSHOWCONFIRMPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_watch_ad_reward, LAYOUT_DIALOGWATCHADREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_anchor_video, LAYOUT_FRAGMENTANCHORVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_billing_detail, LAYOUT_FRAGMENTBILLINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complaints, LAYOUT_FRAGMENTCOMPLAINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connecting, LAYOUT_FRAGMENTCONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation_chat, LAYOUT_FRAGMENTCONVERSATIONCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery, LAYOUT_FRAGMENTDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_call_confirm, LAYOUT_FRAGMENTENDCALLCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face, LAYOUT_FRAGMENTFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_connect, LAYOUT_FRAGMENTFACECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_live, LAYOUT_FRAGMENTFACELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_coins, LAYOUT_FRAGMENTFREECOINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift, LAYOUT_FRAGMENTGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    // Worked example: R.layout.fragment_live maps to 41, and (41 - 1) / 50 = 0 sends it to
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_end_insufficient, LAYOUT_FRAGMENTLIVEENDINSUFFICIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messages, LAYOUT_FRAGMENTMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mock_live, LAYOUT_FRAGMENTMOCKLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_near_by, LAYOUT_FRAGMENTNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_channels, LAYOUT_FRAGMENTPAYCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_dialog, LAYOUT_FRAGMENTPERMISSIONDIALOG);
    // Last put of the first block: this layout's local id 50 still divides into index 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_settings_dialog, LAYOUT_FRAGMENTPERMISSIONSETTINGSDIALOG);
    // First put of the second block: fragment_setting gets 51, and (51 - 1) / 50 = 1 routes it to
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_term_of_service_dialog, LAYOUT_FRAGMENTTERMOFSERVICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_edit, LAYOUT_FRAGMENTTEXTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tim_gifts, LAYOUT_FRAGMENTTIMGIFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_edit, LAYOUT_FRAGMENTUSEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_photo, LAYOUT_FRAGMENTVIDEOPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_videos, LAYOUT_FRAGMENTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waiting, LAYOUT_FRAGMENTWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_detail, LAYOUT_HEADERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoke_item_layout, LAYOUT_INVOKEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_us_header, LAYOUT_ITEMABOUTUSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_us_view, LAYOUT_ITEMABOUTUSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_for_chat, LAYOUT_ITEMADFORCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blocked_user, LAYOUT_ITEMBLOCKEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_msg, LAYOUT_ITEMCHATMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_store, LAYOUT_ITEMCOINSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_store_best_offer, LAYOUT_ITEMCOINSTOREBESTOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coins_out, LAYOUT_ITEMCOINSOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_banner, LAYOUT_ITEMDETAILBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_video, LAYOUT_ITEMDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_banner, LAYOUT_ITEMDISCOVERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_face, LAYOUT_ITEMFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_first_recharge_layout, LAYOUT_ITEMFIRSTRECHARGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend, LAYOUT_ITEMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_request_item, LAYOUT_ITEMFRIENDREQUESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language_header, LAYOUT_ITEMLANGUAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language_more, LAYOUT_ITEMLANGUAGEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_end_insufficient, LAYOUT_ITEMLIVEENDINSUFFICIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_near_by, LAYOUT_ITEMNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_online_friends, LAYOUT_ITEMONLINEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_status, LAYOUT_ITEMPERMISSIONSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_support, LAYOUT_ITEMRECHARGESUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_user, LAYOUT_ITEMSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_view, LAYOUT_ITEMSETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_chat_msg, LAYOUT_ITEMSYSTEMCHATMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_info, LAYOUT_ITEMUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_history, LAYOUT_ITEMVIDEOHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_anchor_video_locked, LAYOUT_LAYOUTANCHORVIDEOLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_auto_hide, LAYOUT_LAYOUTAUTOHIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_billing_detail_view, LAYOUT_LAYOUTBILLINGDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_default_title, LAYOUT_LAYOUTDEFAULTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_face_cover, LAYOUT_LAYOUTFACECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_face_loading, LAYOUT_LAYOUTFACELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_tab, LAYOUT_LAYOUTHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_gift, LAYOUT_LAYOUTMESSAGEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_title, LAYOUT_LAYOUTSEARCHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_adapter_ask_recharge, LAYOUT_MESSAGEADAPTERASKRECHARGE);
    // pment_invoke_layout takes local id 100, the last one routed to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pment_invoke_layout, LAYOUT_PMENTINVOKELAYOUT);
    // prompt_dialog takes local id 101, the first one routed to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prompt_dialog, LAYOUT_PROMPTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_dialog, LAYOUT_RATINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remain_time_layout, LAYOUT_REMAINTIMELAYOUT);
    // Worked example: R.layout.toolbar maps to 104, and (104 - 1) / 50 = 2, so its case lives in
    // the third block method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_gifts, LAYOUT_VIDEOGIFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_message_input, LAYOUT_VIDEOMESSAGEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_prop_item, LAYOUT_VIDEOPROPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_widgets_fragment, LAYOUT_VIDEOWIDGETSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_alarm, LAYOUT_VIEWALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ask_gift, LAYOUT_VIEWASKGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ask_recharge, LAYOUT_VIEWASKRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_count_down, LAYOUT_VIEWCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_live_dialog_recharge, LAYOUT_VIEWITEMLIVEDIALOGRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_live_first_recharge, LAYOUT_VIEWITEMLIVEFIRSTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_trumpet_queue, LAYOUT_VIEWTRUMPETQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_item, LAYOUT_VIEWUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_sub_item_layout, LAYOUT_VIPSUBITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_subscribe_layout, LAYOUT_VIPSUBSCRIBELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_top_pager, LAYOUT_VIPTOPPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_payment_layout, LAYOUT_WEBPAYMENTLAYOUT);
    // Final entry, local id 121. After this put the table holds 121 keys, filling the capacity
    // given at construction.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_layout, LAYOUT_WEBVIEWLAYOUT);
  }

  /**
   * Declares the mappers this one depends on. Here that is a single mapper from the data binding
   * base adapters library. A fresh ArrayList sized for that one element is built on every call, so
   * a caller that changes the returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a single-root layout, or null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. A known layout with an untagged root throws, and a tag that does
   * not match the layout also throws, from the block method. Example: R.layout.item_face gives
   * local id 73, and (73 - 1) / 50 = 1, so internalGetViewDataBinding1 requires the tag
   * "layout/item_face_0" before building ItemFaceBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A missing key, including a layoutId of 0, yields 0. Since every local id is at least 1, the
    // test below cleanly separates layouts this mapper knows from everything else.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A view of an unknown layout
      // therefore gets null even when it has no tag, instead of an exception.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be checked against its expected tag
      // string. The method stops with a RuntimeException here, so the block methods always receive
      // a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into blocks of 50, one lookup method per block
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Integer division of (local id - 1) by 50 gives 0 for ids 1..50, 1 for 51..100 and 2 for
      // 101..150. With the 121 ids in the table, the index stays between 0 and 2. Example:
      // view_ask_recharge has local id 111, and 110 / 50 = 2.
      switch(methodIndex) {
        // Index 0 covers local ids 1 through 50, activity_countdown to
        // fragment_permission_settings_dialog.
        case 0: {
          return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        }
        // Index 1 covers local ids 51 through 100, fragment_setting to pment_invoke_layout.
        case 1: {
          return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
        }
        // Index 2 covers local ids 101 through 121, prompt_dialog to webview_layout.
        case 2: {
          return internalGetViewDataBinding2(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is not in the lookup table. It is also reached when a local id above
    // 150 produces a block index with no case. In both situations the caller gets null rather than
    // an exception.
    return null;
  }

  /**
   * The inverse of the tag check: turns a root-view tag such as "layout/toolbar_0" into
   * R.layout.toolbar through LayoutIdMap. It returns 0 for a null tag and for any string that is
   * not a key in the map. Resource ids are never 0, so the result cannot be mistaken for a real
   * layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // A HashMap lookup with a null key would also come back empty here. Returning early, though,
    // avoids touching LayoutIdMap, and with it the building of its table, for a call that can
    // never match.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutIdMap initializes that nested class, which runs its static block
    // and fills the 121-entry map. Before that first call the map is not built at all.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // The ternary unboxes the Integer only when it is non-null. Returning the map value directly
    // would unbox null for an unknown tag and throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles local ids 1 through 50. For each id, the root-view tag must equal the exact string
   * "layout/<layout name>_0". A match constructs that layout's binding class from bindingComponent
   * and view. A mismatch throws IllegalArgumentException naming the layout and the tag received.
   * Calling equals on the literal means a tag that is not a String just fails the comparison
   * instead of causing a ClassCastException.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // The switch is over local ids, not R.layout ids, which is why the case labels are the small
    // LAYOUT_ constants and not resource values.
    switch (internalId) {
      // Local id 1, reached from getDataBinder when layoutId is R.layout.activity_countdown.
      case  LAYOUT_ACTIVITYCOUNTDOWN: {
        // The comparison is exact and case-sensitive. A tag ending in "_1", or one with a folder
        // prefix other than "layout/", fails and reaches the throw below.
        if ("layout/activity_countdown_0".equals(tag)) {
          return new ActivityCountdownBindingImpl(bindingComponent, view);
        }
        // Throwing here, instead of returning null, keeps a view whose tag disagrees with the
        // requested layoutId apart from a layout this mapper does not handle. The message joins
        // the tag by string conversion, so a non-String tag appears through its toString.
        throw new IllegalArgumentException("The tag for activity_countdown is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGECHAT: {
        if ("layout/activity_message_chat_0".equals(tag)) {
          return new ActivityMessageChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPSUB: {
        if ("layout/activity_vip_sub_0".equals(tag)) {
          return new ActivityVipSubBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ANCHORDETAILADUNIFIED: {
        if ("layout/anchor_detail_ad_unified_0".equals(tag)) {
          return new AnchorDetailAdUnifiedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for anchor_detail_ad_unified is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSELECTDIALOG: {
        if ("layout/bottom_select_dialog_0".equals(tag)) {
          return new BottomSelectDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_select_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COINSTORELAYOUT: {
        if ("layout/coin_store_layout_0".equals(tag)) {
          return new CoinStoreLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for coin_store_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGACCOUNTINFO: {
        if ("layout/dialog_account_info_0".equals(tag)) {
          return new DialogAccountInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_account_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGACCOUNTLOGIN: {
        if ("layout/dialog_account_login_0".equals(tag)) {
          return new DialogAccountLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_account_login is invalid. Received: " + tag);
      }
      // dialog_base (11) and dialog_base_center (12) share a name prefix. Because equals compares
      // whole strings, "layout/dialog_base_0" never accepts a view tagged
      // "layout/dialog_base_center_0", and the reverse holds too.
      case  LAYOUT_DIALOGBASE: {
        if ("layout/dialog_base_0".equals(tag)) {
          return new DialogBaseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBASECENTER: {
        if ("layout/dialog_base_center_0".equals(tag)) {
          return new DialogBaseCenterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base_center is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEACCOUNTREMINDER: {
        if ("layout/dialog_delete_account_reminder_0".equals(tag)) {
          return new DialogDeleteAccountReminderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_account_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDONOTDISTURBREMINDER: {
        if ("layout/dialog_do_not_disturb_reminder_0".equals(tag)) {
          return new DialogDoNotDisturbReminderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_do_not_disturb_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFACEVIP: {
        if ("layout/dialog_face_vip_0".equals(tag)) {
          return new DialogFaceVipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_face_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIVERECHARGE: {
        if ("layout/dialog_live_recharge_0".equals(tag)) {
          return new DialogLiveRechargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGOUTREMINDER: {
        if ("layout/dialog_logout_reminder_0".equals(tag)) {
          return new DialogLogoutReminderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_logout_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOBILEPHONE: {
        if ("layout/dialog_mobile_phone_0".equals(tag)) {
          return new DialogMobilePhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mobile_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOTIFYSETTING: {
        if ("layout/dialog_notify_setting_0".equals(tag)) {
          return new DialogNotifySettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notify_setting is invalid. Received: " + tag);
      }
      // Local id 20: R.layout.dialog_report arrives here after (20 - 1) / 50 = 0, and only the tag
      // "layout/dialog_report_0" produces DialogReportBindingImpl.
      case  LAYOUT_DIALOGREPORT: {
        if ("layout/dialog_report_0".equals(tag)) {
          return new DialogReportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESUBREMINDER: {
        if ("layout/dialog_resub_reminder_0".equals(tag)) {
          return new DialogResubReminderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_resub_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDNEWUSER: {
        if ("layout/dialog_reward_new_user_0".equals(tag)) {
          return new DialogRewardNewUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_new_user is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARE: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHOWCONFIRMPAY: {
        if ("layout/dialog_show_confirm_pay_0".equals(tag)) {
          return new DialogShowConfirmPayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_show_confirm_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWATCHADREWARD: {
        if ("layout/dialog_watch_ad_reward_0".equals(tag)) {
          return new DialogWatchAdRewardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_watch_ad_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANCHORVIDEO: {
        if ("layout/fragment_anchor_video_0".equals(tag)) {
          return new FragmentAnchorVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBILLINGDETAIL: {
        if ("layout/fragment_billing_detail_0".equals(tag)) {
          return new FragmentBillingDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_billing_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPLAINTS: {
        if ("layout/fragment_complaints_0".equals(tag)) {
          return new FragmentComplaintsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_complaints is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTING: {
        if ("layout/fragment_connecting_0".equals(tag)) {
          return new FragmentConnectingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connecting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATION: {
        if ("layout/fragment_conversation_0".equals(tag)) {
          return new FragmentConversationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATIONCHAT: {
        if ("layout/fragment_conversation_chat_0".equals(tag)) {
          return new FragmentConversationChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAIL: {
        if ("layout/fragment_detail_0".equals(tag)) {
          return new FragmentDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERY: {
        if ("layout/fragment_discovery_0".equals(tag)) {
          return new FragmentDiscoveryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENDCALLCONFIRM: {
        if ("layout/fragment_end_call_confirm_0".equals(tag)) {
          return new FragmentEndCallConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_end_call_confirm is invalid. Received: " + tag);
      }
      // fragment_face, fragment_face_connect and fragment_face_live are local ids 35, 36 and 37.
      // Each one demands its own full tag, so a view inflated from one cannot be bound as another.
      case  LAYOUT_FRAGMENTFACE: {
        if ("layout/fragment_face_0".equals(tag)) {
          return new FragmentFaceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_face is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFACECONNECT: {
        if ("layout/fragment_face_connect_0".equals(tag)) {
          return new FragmentFaceConnectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_face_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFACELIVE: {
        if ("layout/fragment_face_live_0".equals(tag)) {
          return new FragmentFaceLiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_face_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREECOINS: {
        if ("layout/fragment_free_coins_0".equals(tag)) {
          return new FragmentFreeCoinsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_coins is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIFT: {
        if ("layout/fragment_gift_0".equals(tag)) {
          return new FragmentGiftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGE: {
        if ("layout/fragment_image_0".equals(tag)) {
          return new FragmentImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
      }
      // Worked case: R.layout.fragment_live maps to 41, 40 / 50 = 0 selects this method, and the
      // tag "layout/fragment_live_0" yields FragmentLiveBindingImpl. Any other tag throws with
      // "fragment_live" in the message.
      case  LAYOUT_FRAGMENTLIVE: {
        if ("layout/fragment_live_0".equals(tag)) {
          return new FragmentLiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEENDINSUFFICIENT: {
        if ("layout/fragment_live_end_insufficient_0".equals(tag)) {
          return new FragmentLiveEndInsufficientBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_end_insufficient is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGES: {
        if ("layout/fragment_messages_0".equals(tag)) {
          return new FragmentMessagesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOCKLIVE: {
        if ("layout/fragment_mock_live_0".equals(tag)) {
          return new FragmentMockLiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mock_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEARBY: {
        if ("layout/fragment_near_by_0".equals(tag)) {
          return new FragmentNearByBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_near_by is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYCHANNELS: {
        if ("layout/fragment_pay_channels_0".equals(tag)) {
          return new FragmentPayChannelsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_channels is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONDIALOG: {
        if ("layout/fragment_permission_dialog_0".equals(tag)) {
          return new FragmentPermissionDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_dialog is invalid. Received: " + tag);
      }
      // Local id 50, the last case in this method and the highest id that (id - 1) / 50 maps to 0.
      case  LAYOUT_FRAGMENTPERMISSIONSETTINGSDIALOG: {
        if ("layout/fragment_permission_settings_dialog_0".equals(tag)) {
          return new FragmentPermissionSettingsDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_settings_dialog is invalid. Received: " + tag);
      }
    }
    // Every id from 1 to 50 has a case above, so with the ids getDataBinder sends here this null
    // is reached only for an id outside that range.
    return null;
  }

  /**
   * Handles local ids 51 through 100 with the same rule as the first block. The tag must match
   * "layout/<layout name>_0" exactly to build the binding, and otherwise an
   * IllegalArgumentException is thrown. The tag is non-null because getDataBinder rejects null
   * tags before dispatching.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch (internalId) {
      // Local id 51, the first one routed here, since (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMOFSERVICEDIALOG: {
        if ("layout/fragment_term_of_service_dialog_0".equals(tag)) {
          return new FragmentTermOfServiceDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_term_of_service_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEXTEDIT: {
        if ("layout/fragment_text_edit_0".equals(tag)) {
          return new FragmentTextEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMGIFTS: {
        if ("layout/fragment_tim_gifts_0".equals(tag)) {
          return new FragmentTimGiftsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tim_gifts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEREDIT: {
        if ("layout/fragment_user_edit_0".equals(tag)) {
          return new FragmentUserEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOPHOTO: {
        if ("layout/fragment_video_photo_0".equals(tag)) {
          return new FragmentVideoPhotoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOS: {
        if ("layout/fragment_videos_0".equals(tag)) {
          return new FragmentVideosBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWAITING: {
        if ("layout/fragment_waiting_0".equals(tag)) {
          return new FragmentWaitingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERDETAIL: {
        if ("layout/header_detail_0".equals(tag)) {
          return new HeaderDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_INVOKEITEMLAYOUT: {
        if ("layout/invoke_item_layout_0".equals(tag)) {
          return new InvokeItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoke_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMABOUTUSHEADER: {
        if ("layout/item_about_us_header_0".equals(tag)) {
          return new ItemAboutUsHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_about_us_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMABOUTUSVIEW: {
        if ("layout/item_about_us_view_0".equals(tag)) {
          return new ItemAboutUsViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_about_us_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADFORCHAT: {
        if ("layout/item_ad_for_chat_0".equals(tag)) {
          return new ItemAdForChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_for_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLOCKEDUSER: {
        if ("layout/item_blocked_user_0".equals(tag)) {
          return new ItemBlockedUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_blocked_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMSG: {
        if ("layout/item_chat_msg_0".equals(tag)) {
          return new ItemChatMsgBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_msg is invalid. Received: " + tag);
      }
      // item_coin_store (66), item_coin_store_best_offer (67) and item_coins_out (68) have similar
      // names. Each case accepts only its own complete tag, so the three bindings are never
      // swapped.
      case  LAYOUT_ITEMCOINSTORE: {
        if ("layout/item_coin_store_0".equals(tag)) {
          return new ItemCoinStoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOINSTOREBESTOFFER: {
        if ("layout/item_coin_store_best_offer_0".equals(tag)) {
          return new ItemCoinStoreBestOfferBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_store_best_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOINSOUT: {
        if ("layout/item_coins_out_0".equals(tag)) {
          return new ItemCoinsOutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coins_out is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATION: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new ItemConversationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILBANNER: {
        if ("layout/item_detail_banner_0".equals(tag)) {
          return new ItemDetailBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILVIDEO: {
        if ("layout/item_detail_video_0".equals(tag)) {
          return new ItemDetailVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDISCOVERBANNER: {
        if ("layout/item_discover_banner_0".equals(tag)) {
          return new ItemDiscoverBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_banner is invalid. Received: " + tag);
      }
      // Worked case: R.layout.item_face maps to 73, 72 / 50 = 1 selects this method, and the tag
      // "layout/item_face_0" produces ItemFaceBindingImpl.
      case  LAYOUT_ITEMFACE: {
        if ("layout/item_face_0".equals(tag)) {
          return new ItemFaceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_face is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFIRSTRECHARGELAYOUT: {
        if ("layout/item_first_recharge_layout_0".equals(tag)) {
          return new ItemFirstRechargeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_first_recharge_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRIEND: {
        if ("layout/item_friend_0".equals(tag)) {
          return new ItemFriendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRIENDREQUESTITEM: {
        if ("layout/item_friend_request_item_0".equals(tag)) {
          return new ItemFriendRequestItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_request_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGEHEADER: {
        if ("layout/item_language_header_0".equals(tag)) {
          return new ItemLanguageHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_language_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGEMORE: {
        if ("layout/item_language_more_0".equals(tag)) {
          return new ItemLanguageMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_language_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEENDINSUFFICIENT: {
        if ("layout/item_live_end_insufficient_0".equals(tag)) {
          return new ItemLiveEndInsufficientBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_end_insufficient is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEARBY: {
        if ("layout/item_near_by_0".equals(tag)) {
          return new ItemNearByBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_near_by is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONLINEFRIENDS: {
        if ("layout/item_online_friends_0".equals(tag)) {
          return new ItemOnlineFriendsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_online_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERMISSIONSTATUS: {
        if ("layout/item_permission_status_0".equals(tag)) {
          return new ItemPermissionStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGESUPPORT: {
        if ("layout/item_recharge_support_0".equals(tag)) {
          return new ItemRechargeSupportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_support is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCH: {
        if ("layout/item_search_0".equals(tag)) {
          return new ItemSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHUSER: {
        if ("layout/item_search_user_0".equals(tag)) {
          return new ItemSearchUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGVIEW: {
        if ("layout/item_setting_view_0".equals(tag)) {
          return new ItemSettingViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYSTEMCHATMSG: {
        if ("layout/item_system_chat_msg_0".equals(tag)) {
          return new ItemSystemChatMsgBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_system_chat_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERINFO: {
        if ("layout/item_user_info_0".equals(tag)) {
          return new ItemUserInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOHISTORY: {
        if ("layout/item_video_history_0".equals(tag)) {
          return new ItemVideoHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_video_history is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTANCHORVIDEOLOCKED: {
        if ("layout/layout_anchor_video_locked_0".equals(tag)) {
          return new LayoutAnchorVideoLockedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_anchor_video_locked is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAUTOHIDE: {
        if ("layout/layout_auto_hide_0".equals(tag)) {
          return new LayoutAutoHideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_auto_hide is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBILLINGDETAILVIEW: {
        if ("layout/layout_billing_detail_view_0".equals(tag)) {
          return new LayoutBillingDetailViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_billing_detail_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEFAULTTITLE: {
        if ("layout/layout_default_title_0".equals(tag)) {
          return new LayoutDefaultTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_default_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFACECOVER: {
        if ("layout/layout_face_cover_0".equals(tag)) {
          return new LayoutFaceCoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_face_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFACELOADING: {
        if ("layout/layout_face_loading_0".equals(tag)) {
          return new LayoutFaceLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_face_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMETAB: {
        if ("layout/layout_home_tab_0".equals(tag)) {
          return new LayoutHomeTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMESSAGEGIFT: {
        if ("layout/layout_message_gift_0".equals(tag)) {
          return new LayoutMessageGiftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHTITLE: {
        if ("layout/layout_search_title_0".equals(tag)) {
          return new LayoutSearchTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_title is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEADAPTERASKRECHARGE: {
        if ("layout/message_adapter_ask_recharge_0".equals(tag)) {
          return new MessageAdapterAskRechargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_adapter_ask_recharge is invalid. Received: " + tag);
      }
      // Local id 100, the last case here. (100 - 1) / 50 = 1 keeps it in this method, not the next
      // one.
      case  LAYOUT_PMENTINVOKELAYOUT: {
        if ("layout/pment_invoke_layout_0".equals(tag)) {
          return new PmentInvokeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pment_invoke_layout is invalid. Received: " + tag);
      }
    }
    // Ids 51 through 100 each have a case above, so this null is reached only for an id outside
    // that range.
    return null;
  }

  /**
   * Handles local ids 101 through 121, with 21 cases under the same exact-tag rule as the other
   * two blocks. A layout added with a local id up to 150 would belong in this method, because (id
   * - 1) / 50 still equals 2.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch (internalId) {
      // Local id 101, the first one routed here: (101 - 1) / 50 = 2.
      case  LAYOUT_PROMPTDIALOG: {
        if ("layout/prompt_dialog_0".equals(tag)) {
          return new PromptDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for prompt_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGDIALOG: {
        if ("layout/rating_dialog_0".equals(tag)) {
          return new RatingDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rating_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_REMAINTIMELAYOUT: {
        if ("layout/remain_time_layout_0".equals(tag)) {
          return new RemainTimeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for remain_time_layout is invalid. Received: " + tag);
      }
      // Worked case: R.layout.toolbar maps to 104, and 103 / 50 = 2 selects this method. Only the
      // tag "layout/toolbar_0" constructs ToolbarBindingImpl.
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOGIFTS: {
        if ("layout/video_gifts_0".equals(tag)) {
          return new VideoGiftsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for video_gifts is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOMESSAGEINPUT: {
        if ("layout/video_message_input_0".equals(tag)) {
          return new VideoMessageInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for video_message_input is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOPROPITEM: {
        if ("layout/video_prop_item_0".equals(tag)) {
          return new VideoPropItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for video_prop_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOWIDGETSFRAGMENT: {
        if ("layout/video_widgets_fragment_0".equals(tag)) {
          return new VideoWidgetsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for video_widgets_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALARM: {
        if ("layout/view_alarm_0".equals(tag)) {
          return new ViewAlarmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWASKGIFT: {
        if ("layout/view_ask_gift_0".equals(tag)) {
          return new ViewAskGiftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ask_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWASKRECHARGE: {
        if ("layout/view_ask_recharge_0".equals(tag)) {
          return new ViewAskRechargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_ask_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOUNTDOWN: {
        if ("layout/view_count_down_0".equals(tag)) {
          return new ViewCountDownBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_count_down is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMLIVEDIALOGRECHARGE: {
        if ("layout/view_item_live_dialog_recharge_0".equals(tag)) {
          return new ViewItemLiveDialogRechargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_live_dialog_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMLIVEFIRSTRECHARGE: {
        if ("layout/view_item_live_first_recharge_0".equals(tag)) {
          return new ViewItemLiveFirstRechargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_live_first_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTRUMPETQUEUE: {
        if ("layout/view_trumpet_queue_0".equals(tag)) {
          return new ViewTrumpetQueueBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_trumpet_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWUSERITEM: {
        if ("layout/view_user_item_0".equals(tag)) {
          return new ViewUserItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPSUBITEMLAYOUT: {
        if ("layout/vip_sub_item_layout_0".equals(tag)) {
          return new VipSubItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vip_sub_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPSUBSCRIBELAYOUT: {
        if ("layout/vip_subscribe_layout_0".equals(tag)) {
          return new VipSubscribeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vip_subscribe_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPTOPPAGER: {
        if ("layout/vip_top_pager_0".equals(tag)) {
          return new VipTopPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vip_top_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBPAYMENTLAYOUT: {
        if ("layout/web_payment_layout_0".equals(tag)) {
          return new WebPaymentLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for web_payment_layout is invalid. Received: " + tag);
      }
      // Local id 121, the highest in the table. Its tag string is also the last key put into
      // LayoutIdMap.
      case  LAYOUT_WEBVIEWLAYOUT: {
        if ("layout/webview_layout_0".equals(tag)) {
          return new WebviewLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for webview_layout is invalid. Received: " + tag);
      }
    }
    // Ids 101 through 121 each have a case above, so this null is reached only for an id outside
    // that range.
    return null;
  }

  /**
   * Variant of getDataBinder for a layout given as several root views. It validates the array and
   * the tag of its first view, then dispatches on the local id. The switch below has no cases, so
   * for every layout in this mapper this path ends in null or in the missing-tag exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so an empty array cannot cause
    // an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view variant: 0 means the layout is not one of this mapper's, and
    // that case falls straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the other views in the array are not consulted
      // here.
      final Object tag = views[0].getTag();
      // As in the single-view path, a known layout whose first view has no tag throws here instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, every local id passes through this switch unchanged to the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    // Reached for unknown layouts and, given the empty switch, also for known layouts whose first
    // view is tagged.
    return null;
  }

  /**
   * Maps a binding variable id to its name through BrIdNames. 0 gives "_all" and 1 gives "click".
   * Any other id, such as 2 or a negative value, gives null because SparseArray.get returns null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes BrIdNames, which runs its static block. Later calls only do a
    // binary search over the two keys.
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  /**
   * Holder class for the variable-name table. Nesting it makes the table get built on the first
   * convertBrIdToString call instead of when the outer class loads.
   */
  private static class BrIdNames {
    /**
     * Capacity 2 matches the two puts below. Keys are binding variable ids and values are their
     * names.
     */
    static final SparseArray<String> names = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all".
      names.put(0, "_all");
      // Id 1 is named "click", so convertBrIdToString(1) returns "click".
      names.put(1, "click");
    }
  }

  /**
   * Holder for the tag-to-resource table that getLayoutId reads. Its keys must be exactly the
   * strings the block methods compare against. If a key differed by even one character,
   * getLayoutId would return 0 for a tag that getDataBinder accepts.
   */
  private static class LayoutIdMap {
    /**
     * Keys are tag strings and values are R.layout ids. The constructor argument 121 matches the
     * number of entries put below. Each key is distinct, so no put replaces another.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(121);

    static {
      // First entry: getLayoutId("layout/activity_countdown_0") returns
      // R.layout.activity_countdown. Passing that id to getDataBinder leads to local id 1 and the
      // case that checks this same string.
      layoutIds.put("layout/activity_countdown_0", R.layout.activity_countdown);
      layoutIds.put("layout/activity_home_0", R.layout.activity_home);
      layoutIds.put("layout/activity_message_chat_0", R.layout.activity_message_chat);
      layoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutIds.put("layout/activity_vip_sub_0", R.layout.activity_vip_sub);
      layoutIds.put("layout/anchor_detail_ad_unified_0", R.layout.anchor_detail_ad_unified);
      layoutIds.put("layout/bottom_select_dialog_0", R.layout.bottom_select_dialog);
      layoutIds.put("layout/coin_store_layout_0", R.layout.coin_store_layout);
      layoutIds.put("layout/dialog_account_info_0", R.layout.dialog_account_info);
      layoutIds.put("layout/dialog_account_login_0", R.layout.dialog_account_login);
      layoutIds.put("layout/dialog_base_0", R.layout.dialog_base);
      layoutIds.put("layout/dialog_base_center_0", R.layout.dialog_base_center);
      layoutIds.put("layout/dialog_delete_account_reminder_0", R.layout.dialog_delete_account_reminder);
      layoutIds.put("layout/dialog_do_not_disturb_reminder_0", R.layout.dialog_do_not_disturb_reminder);
      layoutIds.put("layout/dialog_face_vip_0", R.layout.dialog_face_vip);
      layoutIds.put("layout/dialog_live_recharge_0", R.layout.dialog_live_recharge);
      layoutIds.put("layout/dialog_logout_reminder_0", R.layout.dialog_logout_reminder);
      layoutIds.put("layout/dialog_mobile_phone_0", R.layout.dialog_mobile_phone);
      layoutIds.put("layout/dialog_notify_setting_0", R.layout.dialog_notify_setting);
      layoutIds.put("layout/dialog_report_0", R.layout.dialog_report);
      layoutIds.put("layout/dialog_resub_reminder_0", R.layout.dialog_resub_reminder);
      layoutIds.put("layout/dialog_reward_new_user_0", R.layout.dialog_reward_new_user);
      layoutIds.put("layout/dialog_share_0", R.layout.dialog_share);
      layoutIds.put("layout/dialog_show_confirm_pay_0", R.layout.dialog_show_confirm_pay);
      layoutIds.put("layout/dialog_watch_ad_reward_0", R.layout.dialog_watch_ad_reward);
      layoutIds.put("layout/fragment_anchor_video_0", R.layout.fragment_anchor_video);
      layoutIds.put("layout/fragment_billing_detail_0", R.layout.fragment_billing_detail);
      layoutIds.put("layout/fragment_complaints_0", R.layout.fragment_complaints);
      layoutIds.put("layout/fragment_connecting_0", R.layout.fragment_connecting);
      layoutIds.put("layout/fragment_conversation_0", R.layout.fragment_conversation);
      layoutIds.put("layout/fragment_conversation_chat_0", R.layout.fragment_conversation_chat);
      layoutIds.put("layout/fragment_detail_0", R.layout.fragment_detail);
      layoutIds.put("layout/fragment_discovery_0", R.layout.fragment_discovery);
      layoutIds.put("layout/fragment_end_call_confirm_0", R.layout.fragment_end_call_confirm);
      layoutIds.put("layout/fragment_face_0", R.layout.fragment_face);
      layoutIds.put("layout/fragment_face_connect_0", R.layout.fragment_face_connect);
      layoutIds.put("layout/fragment_face_live_0", R.layout.fragment_face_live);
      layoutIds.put("layout/fragment_free_coins_0", R.layout.fragment_free_coins);
      layoutIds.put("layout/fragment_gift_0", R.layout.fragment_gift);
      layoutIds.put("layout/fragment_image_0", R.layout.fragment_image);
      layoutIds.put("layout/fragment_live_0", R.layout.fragment_live);
      layoutIds.put("layout/fragment_live_end_insufficient_0", R.layout.fragment_live_end_insufficient);
      layoutIds.put("layout/fragment_login_0", R.layout.fragment_login);
      layoutIds.put("layout/fragment_messages_0", R.layout.fragment_messages);
      layoutIds.put("layout/fragment_mine_0", R.layout.fragment_mine);
      layoutIds.put("layout/fragment_mock_live_0", R.layout.fragment_mock_live);
      layoutIds.put("layout/fragment_near_by_0", R.layout.fragment_near_by);
      layoutIds.put("layout/fragment_pay_channels_0", R.layout.fragment_pay_channels);
      layoutIds.put("layout/fragment_permission_dialog_0", R.layout.fragment_permission_dialog);
      // "layout/fragment_permission_settings_dialog_0" resolves to the layout whose local id, 50,
      // closes the first block. This map ignores local ids, so block boundaries have no effect on
      // the order or grouping of these entries.
      layoutIds.put("layout/fragment_permission_settings_dialog_0", R.layout.fragment_permission_settings_dialog);
      // "layout/fragment_setting_0" resolves to R.layout.fragment_setting, whose local id 51 opens
      // the second block in the binding path.
      layoutIds.put("layout/fragment_setting_0", R.layout.fragment_setting);
      layoutIds.put("layout/fragment_term_of_service_dialog_0", R.layout.fragment_term_of_service_dialog);
      layoutIds.put("layout/fragment_text_edit_0", R.layout.fragment_text_edit);
      layoutIds.put("layout/fragment_tim_gifts_0", R.layout.fragment_tim_gifts);
      layoutIds.put("layout/fragment_user_edit_0", R.layout.fragment_user_edit);
      layoutIds.put("layout/fragment_video_photo_0", R.layout.fragment_video_photo);
      layoutIds.put("layout/fragment_videos_0", R.layout.fragment_videos);
      layoutIds.put("layout/fragment_waiting_0", R.layout.fragment_waiting);
      layoutIds.put("layout/header_detail_0", R.layout.header_detail);
      layoutIds.put("layout/invoke_item_layout_0", R.layout.invoke_item_layout);
      layoutIds.put("layout/item_about_us_header_0", R.layout.item_about_us_header);
      layoutIds.put("layout/item_about_us_view_0", R.layout.item_about_us_view);
      layoutIds.put("layout/item_ad_for_chat_0", R.layout.item_ad_for_chat);
      layoutIds.put("layout/item_blocked_user_0", R.layout.item_blocked_user);
      layoutIds.put("layout/item_chat_msg_0", R.layout.item_chat_msg);
      layoutIds.put("layout/item_coin_store_0", R.layout.item_coin_store);
      layoutIds.put("layout/item_coin_store_best_offer_0", R.layout.item_coin_store_best_offer);
      layoutIds.put("layout/item_coins_out_0", R.layout.item_coins_out);
      layoutIds.put("layout/item_conversation_0", R.layout.item_conversation);
      layoutIds.put("layout/item_detail_banner_0", R.layout.item_detail_banner);
      layoutIds.put("layout/item_detail_video_0", R.layout.item_detail_video);
      layoutIds.put("layout/item_discover_banner_0", R.layout.item_discover_banner);
      layoutIds.put("layout/item_face_0", R.layout.item_face);
      layoutIds.put("layout/item_first_recharge_layout_0", R.layout.item_first_recharge_layout);
      layoutIds.put("layout/item_friend_0", R.layout.item_friend);
      layoutIds.put("layout/item_friend_request_item_0", R.layout.item_friend_request_item);
      layoutIds.put("layout/item_language_header_0", R.layout.item_language_header);
      layoutIds.put("layout/item_language_more_0", R.layout.item_language_more);
      layoutIds.put("layout/item_live_end_insufficient_0", R.layout.item_live_end_insufficient);
      layoutIds.put("layout/item_near_by_0", R.layout.item_near_by);
      layoutIds.put("layout/item_online_friends_0", R.layout.item_online_friends);
      layoutIds.put("layout/item_permission_status_0", R.layout.item_permission_status);
      layoutIds.put("layout/item_recharge_support_0", R.layout.item_recharge_support);
      layoutIds.put("layout/item_search_0", R.layout.item_search);
      layoutIds.put("layout/item_search_user_0", R.layout.item_search_user);
      layoutIds.put("layout/item_setting_view_0", R.layout.item_setting_view);
      layoutIds.put("layout/item_system_chat_msg_0", R.layout.item_system_chat_msg);
      layoutIds.put("layout/item_user_info_0", R.layout.item_user_info);
      layoutIds.put("layout/item_video_history_0", R.layout.item_video_history);
      layoutIds.put("layout/layout_anchor_video_locked_0", R.layout.layout_anchor_video_locked);
      layoutIds.put("layout/layout_auto_hide_0", R.layout.layout_auto_hide);
      layoutIds.put("layout/layout_billing_detail_view_0", R.layout.layout_billing_detail_view);
      layoutIds.put("layout/layout_default_title_0", R.layout.layout_default_title);
      layoutIds.put("layout/layout_face_cover_0", R.layout.layout_face_cover);
      layoutIds.put("layout/layout_face_loading_0", R.layout.layout_face_loading);
      layoutIds.put("layout/layout_home_tab_0", R.layout.layout_home_tab);
      layoutIds.put("layout/layout_message_gift_0", R.layout.layout_message_gift);
      layoutIds.put("layout/layout_search_title_0", R.layout.layout_search_title);
      layoutIds.put("layout/message_adapter_ask_recharge_0", R.layout.message_adapter_ask_recharge);
      layoutIds.put("layout/pment_invoke_layout_0", R.layout.pment_invoke_layout);
      layoutIds.put("layout/prompt_dialog_0", R.layout.prompt_dialog);
      layoutIds.put("layout/rating_dialog_0", R.layout.rating_dialog);
      layoutIds.put("layout/remain_time_layout_0", R.layout.remain_time_layout);
      // Round trip: getLayoutId("layout/toolbar_0") returns R.layout.toolbar. getDataBinder turns
      // that into local id 104 and, through 103 / 50 = 2, into the case that requires the very
      // same tag string.
      layoutIds.put("layout/toolbar_0", R.layout.toolbar);
      layoutIds.put("layout/video_gifts_0", R.layout.video_gifts);
      layoutIds.put("layout/video_message_input_0", R.layout.video_message_input);
      layoutIds.put("layout/video_prop_item_0", R.layout.video_prop_item);
      layoutIds.put("layout/video_widgets_fragment_0", R.layout.video_widgets_fragment);
      layoutIds.put("layout/view_alarm_0", R.layout.view_alarm);
      layoutIds.put("layout/view_ask_gift_0", R.layout.view_ask_gift);
      layoutIds.put("layout/view_ask_recharge_0", R.layout.view_ask_recharge);
      layoutIds.put("layout/view_count_down_0", R.layout.view_count_down);
      layoutIds.put("layout/view_item_live_dialog_recharge_0", R.layout.view_item_live_dialog_recharge);
      layoutIds.put("layout/view_item_live_first_recharge_0", R.layout.view_item_live_first_recharge);
      layoutIds.put("layout/view_trumpet_queue_0", R.layout.view_trumpet_queue);
      layoutIds.put("layout/view_user_item_0", R.layout.view_user_item);
      layoutIds.put("layout/vip_sub_item_layout_0", R.layout.vip_sub_item_layout);
      layoutIds.put("layout/vip_subscribe_layout_0", R.layout.vip_subscribe_layout);
      layoutIds.put("layout/vip_top_pager_0", R.layout.vip_top_pager);
      layoutIds.put("layout/web_payment_layout_0", R.layout.web_payment_layout);
      // Last entry, giving 121 keys in total, the same count as INTERNAL_LAYOUT_ID_LOOKUP and the
      // switch cases. When a layout is added, keeping these three counts equal shows quickly
      // whether one of the records was forgotten.
      layoutIds.put("layout/webview_layout_0", R.layout.webview_layout);
    }
  }
}
