/*
 * Maps layout resource ids and layout tag strings to the binding classes that wrap inflated views,
 * for the 100 layouts listed here. A static table turns each R.layout id into a private number
 * from 1 to 100. getDataBinder splits that number into blocks of 50 and hands it to one of two
 * switch methods, which check the root view's tag string and build the matching binding class.
 * getLayoutId maps a tag string back to an R.layout id, and convertBrIdToString maps a numeric
 * binding-variable id to its name. All tables are filled once, when the class loads.
 */
package com.garsafen.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsafen.chat.databinding.AaTestObjextBoxBindingImpl;
import com.garsafen.chat.databinding.ActivityAboutBindingImpl;
import com.garsafen.chat.databinding.ActivityArticleDetailBindingImpl;
import com.garsafen.chat.databinding.ActivityBackDoorBindingImpl;
import com.garsafen.chat.databinding.ActivityCustomGenerateInfoBindingImpl;
import com.garsafen.chat.databinding.ActivityCustomHistoryBindingImpl;
import com.garsafen.chat.databinding.ActivityCustomPageBindingImpl;
import com.garsafen.chat.databinding.ActivityFeedbackBindingImpl;
import com.garsafen.chat.databinding.ActivityGoCustomBindingImpl;
import com.garsafen.chat.databinding.ActivityGuidePermissionBindingImpl;
import com.garsafen.chat.databinding.ActivityGuideSetInfoBindingImpl;
import com.garsafen.chat.databinding.ActivityIntimacySettingBindingImpl;
import com.garsafen.chat.databinding.ActivityKeyboardSettingBindingImpl;
import com.garsafen.chat.databinding.ActivityLoginBindingImpl;
import com.garsafen.chat.databinding.ActivityMainBindingImpl;
import com.garsafen.chat.databinding.ActivityMineLikeCollectBindingImpl;
import com.garsafen.chat.databinding.ActivityMyKeyboardBindingImpl;
import com.garsafen.chat.databinding.ActivityOpenKeyboardBindingImpl;
import com.garsafen.chat.databinding.ActivityPersonalSettingBindingImpl;
import com.garsafen.chat.databinding.ActivityPictureChatEditBindingImpl;
import com.garsafen.chat.databinding.ActivityPictureChatGenerateBindingImpl;
import com.garsafen.chat.databinding.ActivityPictureChatResultListBindingImpl;
import com.garsafen.chat.databinding.ActivitySearchBindingImpl;
import com.garsafen.chat.databinding.ActivitySettingsBindingImpl;
import com.garsafen.chat.databinding.ActivitySplashBindingImpl;
import com.garsafen.chat.databinding.ActivitySubscribeBindingImpl;
import com.garsafen.chat.databinding.ActivitySubscribeColdBootBindingImpl;
import com.garsafen.chat.databinding.ActivityTutorialsBindingImpl;
import com.garsafen.chat.databinding.ActivityTyroTutorialsBindingImpl;
import com.garsafen.chat.databinding.ActivityVideo2BindingImpl;
import com.garsafen.chat.databinding.ActivityVideoBindingImpl;
import com.garsafen.chat.databinding.ActivityWebViewBindingImpl;
import com.garsafen.chat.databinding.AdapterFeecbackImageBindingImpl;
import com.garsafen.chat.databinding.AdapterFeecbackQuestionTypeBindingImpl;
import com.garsafen.chat.databinding.CommonLoadingLayoutBindingImpl;
import com.garsafen.chat.databinding.DialogAdMxBindingImpl;
import com.garsafen.chat.databinding.DialogAddToKeyboardBindingImpl;
import com.garsafen.chat.databinding.DialogCommonHintBindingImpl;
import com.garsafen.chat.databinding.DialogCreatedPersonalSettingBindingImpl;
import com.garsafen.chat.databinding.DialogLoadingBindingImpl;
import com.garsafen.chat.databinding.DialogLoginAgreementBindingImpl;
import com.garsafen.chat.databinding.DialogLoginBindingImpl;
import com.garsafen.chat.databinding.DialogPromotionBindingImpl;
import com.garsafen.chat.databinding.DialogSpecialPromotionBindingImpl;
import com.garsafen.chat.databinding.DialogSubscribeAgreeBindingImpl;
import com.garsafen.chat.databinding.DialogSubscribeDetainmentBindingImpl;
import com.garsafen.chat.databinding.DialogTutorialsChannelBindingImpl;
import com.garsafen.chat.databinding.DialogUnpaidBindingImpl;
import com.garsafen.chat.databinding.DialogUserAgreementBindingImpl;
import com.garsafen.chat.databinding.DialogVersionUpdateBindingImpl;
import com.garsafen.chat.databinding.FragmentGuideSetBirthdayBindingImpl;
import com.garsafen.chat.databinding.FragmentGuideSetGenderBindingImpl;
import com.garsafen.chat.databinding.FragmentGuideSetTraitBindingImpl;
import com.garsafen.chat.databinding.FragmentHomeBindingImpl;
import com.garsafen.chat.databinding.FragmentMineBindingImpl;
import com.garsafen.chat.databinding.FragmentPersonalSettingBindingImpl;
import com.garsafen.chat.databinding.FragmentPersonalSettingPageBindingImpl;
import com.garsafen.chat.databinding.FragmentPictureChatBindingImpl;
import com.garsafen.chat.databinding.FragmentSearchRecommendBindingImpl;
import com.garsafen.chat.databinding.FragmentSearchResultBindingImpl;
import com.garsafen.chat.databinding.FragmentSelectTraitBindingImpl;
import com.garsafen.chat.databinding.FragmentTutorialsBindingImpl;
import com.garsafen.chat.databinding.FragmentTutorialsNewBindingImpl;
import com.garsafen.chat.databinding.FragmentTutorialsPageBindingImpl;
import com.garsafen.chat.databinding.FragmentVideoBindingImpl;
import com.garsafen.chat.databinding.FragmentWriteDataBindingImpl;
import com.garsafen.chat.databinding.FragmentWriteHobbyBindingImpl;
import com.garsafen.chat.databinding.IncludeArticleBottomVipShadowBindingImpl;
import com.garsafen.chat.databinding.IncludeItemColdBootPayModelBindingImpl;
import com.garsafen.chat.databinding.IncludePictureChatAnalysisExampleBindingImpl;
import com.garsafen.chat.databinding.IncludePictureChatAnalysisResultBindingImpl;
import com.garsafen.chat.databinding.IncludeSubscribePayModelBindingImpl;
import com.garsafen.chat.databinding.ItemArticleDetailBindingImpl;
import com.garsafen.chat.databinding.ItemCustomHistoryBindingImpl;
import com.garsafen.chat.databinding.ItemDialogChannelRecyclerBindingImpl;
import com.garsafen.chat.databinding.ItemKvVipPriceBindingImpl;
import com.garsafen.chat.databinding.ItemMyKeyboardBindingImpl;
import com.garsafen.chat.databinding.ItemNewTutorialsBindingImpl;
import com.garsafen.chat.databinding.ItemPersonalBindingImpl;
import com.garsafen.chat.databinding.ItemPersonalCategoryBindingImpl;
import com.garsafen.chat.databinding.ItemPersonalPageItemBindingImpl;
import com.garsafen.chat.databinding.ItemPersonalSettingTvBindingImpl;
import com.garsafen.chat.databinding.ItemPictureChatBindingImpl;
import com.garsafen.chat.databinding.ItemPictureChatResultBindingImpl;
import com.garsafen.chat.databinding.ItemSearchHotListBindingImpl;
import com.garsafen.chat.databinding.ItemSubscribeCommentBindingImpl;
import com.garsafen.chat.databinding.ItemSubscribeOptionBindingImpl;
import com.garsafen.chat.databinding.ItemSubscribeOptionColdBootBindingImpl;
import com.garsafen.chat.databinding.ItemSubscribeOptionYearBindingImpl;
import com.garsafen.chat.databinding.ItemSubscribePermissionBindingImpl;
import com.garsafen.chat.databinding.ItemTryOutLeftMessageBindingImpl;
import com.garsafen.chat.databinding.ItemTryOutRightMessageBindingImpl;
import com.garsafen.chat.databinding.ItemTutorialsBindingImpl;
import com.garsafen.chat.databinding.ItemTutorialsTextBindingImpl;
import com.garsafen.chat.databinding.ItemTutorialsVideoBindingImpl;
import com.garsafen.chat.databinding.ItemVideoBindingImpl;
import com.garsafen.chat.databinding.KeyboardViewPasteReplyBindingImpl;
import com.garsafen.chat.databinding.KeyboardViewSettingBindingImpl;
import com.garsafen.chat.databinding.KeyboardViewToVipBindingImpl;
import com.garsafen.chat.databinding.NewbieGuidePictureChatBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper, so the library calls these overrides when
 * it needs a binding for a view. The class holds no instance fields, and every lookup reads one of
 * the static tables in this file.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout numbers run from 1 to 100 with no gaps. 0 is left unused because
   * SparseIntArray.get answers 0 for a missing key, so 0 has to mean that the layout is not one of
   * these.
   */
  private static final int LAYOUT_AATESTOBJEXTBOX = 1;

  /**
   * Each constant is used twice: as the value stored in INTERNAL_LAYOUT_ID_LOOKUP and as a case
   * label in one switch method. Renumbering it in one place but not the other sends that layout to
   * the wrong case, or to no case at all.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 2;

  private static final int LAYOUT_ACTIVITYARTICLEDETAIL = 3;

  private static final int LAYOUT_ACTIVITYBACKDOOR = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMGENERATEINFO = 5;

  private static final int LAYOUT_ACTIVITYCUSTOMHISTORY = 6;

  private static final int LAYOUT_ACTIVITYCUSTOMPAGE = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYGOCUSTOM = 9;

  private static final int LAYOUT_ACTIVITYGUIDEPERMISSION = 10;

  private static final int LAYOUT_ACTIVITYGUIDESETINFO = 11;

  private static final int LAYOUT_ACTIVITYINTIMACYSETTING = 12;

  private static final int LAYOUT_ACTIVITYKEYBOARDSETTING = 13;

  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  /**
   * activity_main is 15, the first worked example in getDataBinder, which routes it to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 15;

  private static final int LAYOUT_ACTIVITYMINELIKECOLLECT = 16;

  private static final int LAYOUT_ACTIVITYMYKEYBOARD = 17;

  private static final int LAYOUT_ACTIVITYOPENKEYBOARD = 18;

  private static final int LAYOUT_ACTIVITYPERSONALSETTING = 19;

  private static final int LAYOUT_ACTIVITYPICTURECHATEDIT = 20;

  private static final int LAYOUT_ACTIVITYPICTURECHATGENERATE = 21;

  private static final int LAYOUT_ACTIVITYPICTURECHATRESULTLIST = 22;

  private static final int LAYOUT_ACTIVITYSEARCH = 23;

  private static final int LAYOUT_ACTIVITYSETTINGS = 24;

  private static final int LAYOUT_ACTIVITYSPLASH = 25;

  private static final int LAYOUT_ACTIVITYSUBSCRIBE = 26;

  private static final int LAYOUT_ACTIVITYSUBSCRIBECOLDBOOT = 27;

  private static final int LAYOUT_ACTIVITYTUTORIALS = 28;

  private static final int LAYOUT_ACTIVITYTYROTUTORIALS = 29;

  /**
   * activity_video (30) and activity_video2 (31) are separate layouts, each with its own number,
   * tag string and binding class.
   */
  private static final int LAYOUT_ACTIVITYVIDEO = 30;

  private static final int LAYOUT_ACTIVITYVIDEO2 = 31;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 32;

  /**
   * This constant and the next keep the feecback spelling of their layout names. The tag strings
   * and binding class names use the same spelling, so it cannot be changed in one place alone.
   */
  private static final int LAYOUT_ADAPTERFEECBACKIMAGE = 33;

  private static final int LAYOUT_ADAPTERFEECBACKQUESTIONTYPE = 34;

  private static final int LAYOUT_COMMONLOADINGLAYOUT = 35;

  private static final int LAYOUT_DIALOGADMX = 36;

  private static final int LAYOUT_DIALOGADDTOKEYBOARD = 37;

  private static final int LAYOUT_DIALOGCOMMONHINT = 38;

  private static final int LAYOUT_DIALOGCREATEDPERSONALSETTING = 39;

  private static final int LAYOUT_DIALOGLOADING = 40;

  /**
   * dialog_login is 41 and dialog_login_agreement is 42. Their tags share a prefix but are
   * compared in full, so the two never match each other.
   */
  private static final int LAYOUT_DIALOGLOGIN = 41;

  private static final int LAYOUT_DIALOGLOGINAGREEMENT = 42;

  private static final int LAYOUT_DIALOGPROMOTION = 43;

  private static final int LAYOUT_DIALOGSPECIALPROMOTION = 44;

  private static final int LAYOUT_DIALOGSUBSCRIBEAGREE = 45;

  private static final int LAYOUT_DIALOGSUBSCRIBEDETAINMENT = 46;

  private static final int LAYOUT_DIALOGTUTORIALSCHANNEL = 47;

  private static final int LAYOUT_DIALOGUNPAID = 48;

  private static final int LAYOUT_DIALOGUSERAGREEMENT = 49;

  /**
   * 50 is the last number handled by internalGetViewDataBinding0, because (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_DIALOGVERSIONUPDATE = 50;

  /**
   * 51 is the first number for internalGetViewDataBinding1, because (51 - 1) / 50 = 1. Moving a
   * layout across this boundary changes which switch method has to hold its case.
   */
  private static final int LAYOUT_FRAGMENTGUIDESETBIRTHDAY = 51;

  private static final int LAYOUT_FRAGMENTGUIDESETGENDER = 52;

  private static final int LAYOUT_FRAGMENTGUIDESETTRAIT = 53;

  /**
   * fragment_home is 54, the worked example for the second block: (54 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTHOME = 54;

  private static final int LAYOUT_FRAGMENTMINE = 55;

  private static final int LAYOUT_FRAGMENTPERSONALSETTING = 56;

  private static final int LAYOUT_FRAGMENTPERSONALSETTINGPAGE = 57;

  private static final int LAYOUT_FRAGMENTPICTURECHAT = 58;

  private static final int LAYOUT_FRAGMENTSEARCHRECOMMEND = 59;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 60;

  private static final int LAYOUT_FRAGMENTSELECTTRAIT = 61;

  private static final int LAYOUT_FRAGMENTTUTORIALS = 62;

  private static final int LAYOUT_FRAGMENTTUTORIALSNEW = 63;

  private static final int LAYOUT_FRAGMENTTUTORIALSPAGE = 64;

  private static final int LAYOUT_FRAGMENTVIDEO = 65;

  private static final int LAYOUT_FRAGMENTWRITEDATA = 66;

  private static final int LAYOUT_FRAGMENTWRITEHOBBY = 67;

  /**
   * Numbers 68 to 72 are the include_ layouts. They share one numbering with activities, dialogs
   * and items and get no special handling.
   */
  private static final int LAYOUT_INCLUDEARTICLEBOTTOMVIPSHADOW = 68;

  private static final int LAYOUT_INCLUDEITEMCOLDBOOTPAYMODEL = 69;

  private static final int LAYOUT_INCLUDEPICTURECHATANALYSISEXAMPLE = 70;

  private static final int LAYOUT_INCLUDEPICTURECHATANALYSISRESULT = 71;

  private static final int LAYOUT_INCLUDESUBSCRIBEPAYMODEL = 72;

  /**
   * Numbers 73 to 96 are the item_ layouts, all in the second block of 50.
   */
  private static final int LAYOUT_ITEMARTICLEDETAIL = 73;

  private static final int LAYOUT_ITEMCUSTOMHISTORY = 74;

  private static final int LAYOUT_ITEMDIALOGCHANNELRECYCLER = 75;

  private static final int LAYOUT_ITEMKVVIPPRICE = 76;

  private static final int LAYOUT_ITEMMYKEYBOARD = 77;

  private static final int LAYOUT_ITEMNEWTUTORIALS = 78;

  private static final int LAYOUT_ITEMPERSONAL = 79;

  private static final int LAYOUT_ITEMPERSONALCATEGORY = 80;

  private static final int LAYOUT_ITEMPERSONALPAGEITEM = 81;

  private static final int LAYOUT_ITEMPERSONALSETTINGTV = 82;

  private static final int LAYOUT_ITEMPICTURECHAT = 83;

  private static final int LAYOUT_ITEMPICTURECHATRESULT = 84;

  private static final int LAYOUT_ITEMSEARCHHOTLIST = 85;

  private static final int LAYOUT_ITEMSUBSCRIBECOMMENT = 86;

  private static final int LAYOUT_ITEMSUBSCRIBEOPTION = 87;

  private static final int LAYOUT_ITEMSUBSCRIBEOPTIONCOLDBOOT = 88;

  private static final int LAYOUT_ITEMSUBSCRIBEOPTIONYEAR = 89;

  private static final int LAYOUT_ITEMSUBSCRIBEPERMISSION = 90;

  private static final int LAYOUT_ITEMTRYOUTLEFTMESSAGE = 91;

  private static final int LAYOUT_ITEMTRYOUTRIGHTMESSAGE = 92;

  private static final int LAYOUT_ITEMTUTORIALS = 93;

  private static final int LAYOUT_ITEMTUTORIALSTEXT = 94;

  private static final int LAYOUT_ITEMTUTORIALSVIDEO = 95;

  private static final int LAYOUT_ITEMVIDEO = 96;

  /**
   * The keyboard_view_ layouts take 97 to 99.
   */
  private static final int LAYOUT_KEYBOARDVIEWPASTEREPLY = 97;

  private static final int LAYOUT_KEYBOARDVIEWSETTING = 98;

  private static final int LAYOUT_KEYBOARDVIEWTOVIP = 99;

  /**
   * 100 is the highest number, and (100 - 1) / 50 = 1 still lands in internalGetViewDataBinding1.
   * A 101st layout would give method index 2, which the switch in getDataBinder has no case for,
   * so it would fall through to return null.
   */
  private static final int LAYOUT_NEWBIEGUIDEPICTURECHAT = 100;

  /**
   * Keys are R.layout resource ids and values are the private numbers above. The initial capacity
   * of 100 equals the number of puts in the static block below. The field is static, so every
   * instance of this class reads the same table.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(100);

  static {
    // Runs once, when the class loads. Both switch methods rely on each number stored here
    // matching one of their case labels.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa_test_objext_box, LAYOUT_AATESTOBJEXTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_detail, LAYOUT_ACTIVITYARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_back_door, LAYOUT_ACTIVITYBACKDOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_generate_info, LAYOUT_ACTIVITYCUSTOMGENERATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_history, LAYOUT_ACTIVITYCUSTOMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_page, LAYOUT_ACTIVITYCUSTOMPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_go_custom, LAYOUT_ACTIVITYGOCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_permission, LAYOUT_ACTIVITYGUIDEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_set_info, LAYOUT_ACTIVITYGUIDESETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intimacy_setting, LAYOUT_ACTIVITYINTIMACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_keyboard_setting, LAYOUT_ACTIVITYKEYBOARDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_like_collect, LAYOUT_ACTIVITYMINELIKECOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_keyboard, LAYOUT_ACTIVITYMYKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_keyboard, LAYOUT_ACTIVITYOPENKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_setting, LAYOUT_ACTIVITYPERSONALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_chat_edit, LAYOUT_ACTIVITYPICTURECHATEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_chat_generate, LAYOUT_ACTIVITYPICTURECHATGENERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_chat_result_list, LAYOUT_ACTIVITYPICTURECHATRESULTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe, LAYOUT_ACTIVITYSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe_cold_boot, LAYOUT_ACTIVITYSUBSCRIBECOLDBOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorials, LAYOUT_ACTIVITYTUTORIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tyro_tutorials, LAYOUT_ACTIVITYTYROTUTORIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video2, LAYOUT_ACTIVITYVIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // Keys are resource ids, so a second put for the same id would keep only the later number.
    // Each R.layout id appears exactly once in this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_feecback_image, LAYOUT_ADAPTERFEECBACKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_feecback_question_type, LAYOUT_ADAPTERFEECBACKQUESTIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_loading_layout, LAYOUT_COMMONLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ad_mx, LAYOUT_DIALOGADMX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_to_keyboard, LAYOUT_DIALOGADDTOKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_hint, LAYOUT_DIALOGCOMMONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_created_personal_setting, LAYOUT_DIALOGCREATEDPERSONALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_agreement, LAYOUT_DIALOGLOGINAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_promotion, LAYOUT_DIALOGPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_special_promotion, LAYOUT_DIALOGSPECIALPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subscribe_agree, LAYOUT_DIALOGSUBSCRIBEAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subscribe_detainment, LAYOUT_DIALOGSUBSCRIBEDETAINMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tutorials_channel, LAYOUT_DIALOGTUTORIALSCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unpaid, LAYOUT_DIALOGUNPAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_agreement, LAYOUT_DIALOGUSERAGREEMENT);
    // Last entry answered by the first switch method, number 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version_update, LAYOUT_DIALOGVERSIONUPDATE);
    // From here on, numbers 51 to 100 are answered by internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_set_birthday, LAYOUT_FRAGMENTGUIDESETBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_set_gender, LAYOUT_FRAGMENTGUIDESETGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_set_trait, LAYOUT_FRAGMENTGUIDESETTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_setting, LAYOUT_FRAGMENTPERSONALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_setting_page, LAYOUT_FRAGMENTPERSONALSETTINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_chat, LAYOUT_FRAGMENTPICTURECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_recommend, LAYOUT_FRAGMENTSEARCHRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_trait, LAYOUT_FRAGMENTSELECTTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorials, LAYOUT_FRAGMENTTUTORIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorials_new, LAYOUT_FRAGMENTTUTORIALSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorials_page, LAYOUT_FRAGMENTTUTORIALSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_write_data, LAYOUT_FRAGMENTWRITEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_write_hobby, LAYOUT_FRAGMENTWRITEHOBBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_article_bottom_vip_shadow, LAYOUT_INCLUDEARTICLEBOTTOMVIPSHADOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_cold_boot_pay_model, LAYOUT_INCLUDEITEMCOLDBOOTPAYMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_picture_chat_analysis_example, LAYOUT_INCLUDEPICTURECHATANALYSISEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_picture_chat_analysis_result, LAYOUT_INCLUDEPICTURECHATANALYSISRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_subscribe_pay_model, LAYOUT_INCLUDESUBSCRIBEPAYMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_detail, LAYOUT_ITEMARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_history, LAYOUT_ITEMCUSTOMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_channel_recycler, LAYOUT_ITEMDIALOGCHANNELRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kv_vip_price, LAYOUT_ITEMKVVIPPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_keyboard, LAYOUT_ITEMMYKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_tutorials, LAYOUT_ITEMNEWTUTORIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal, LAYOUT_ITEMPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_category, LAYOUT_ITEMPERSONALCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_page_item, LAYOUT_ITEMPERSONALPAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_setting_tv, LAYOUT_ITEMPERSONALSETTINGTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_chat, LAYOUT_ITEMPICTURECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_chat_result, LAYOUT_ITEMPICTURECHATRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_hot_list, LAYOUT_ITEMSEARCHHOTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_comment, LAYOUT_ITEMSUBSCRIBECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_option, LAYOUT_ITEMSUBSCRIBEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_option_cold_boot, LAYOUT_ITEMSUBSCRIBEOPTIONCOLDBOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_option_year, LAYOUT_ITEMSUBSCRIBEOPTIONYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_permission, LAYOUT_ITEMSUBSCRIBEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_try_out_left_message, LAYOUT_ITEMTRYOUTLEFTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_try_out_right_message, LAYOUT_ITEMTRYOUTRIGHTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tutorials, LAYOUT_ITEMTUTORIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tutorials_text, LAYOUT_ITEMTUTORIALSTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tutorials_video, LAYOUT_ITEMTUTORIALSVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyboard_view_paste_reply, LAYOUT_KEYBOARDVIEWPASTEREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyboard_view_setting, LAYOUT_KEYBOARDVIEWSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyboard_view_to_vip, LAYOUT_KEYBOARDVIEWTOVIP);
    // Final entry, number 100. The table now holds 100 keys, the capacity it was created with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbie_guide_picture_chat, LAYOUT_NEWBIEGUIDEPICTURECHAT);
  }

  /**
   * Builds a binding for a single root view in three steps: look up the private number for
   * layoutId, reject a root view with no tag, then forward to the switch method for that number's
   * block of 50. It returns null when layoutId is not in the table, which tells the caller that
   * this mapper has no binding for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id that the static block did not put, such as a layout
    // id not listed in this file.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Numbering starts at 1, so this test alone separates known layouts from unknown ones.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts never need to carry
      // one here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a miss, because the switch
      // methods need the tag to confirm which binding to build.
      if(tag == null) {
        // This is a plain RuntimeException, while a wrong tag throws IllegalArgumentException.
        // IllegalArgumentException is a subclass, so a handler for RuntimeException catches both.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50 per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: activity_main has number 15, and (15 - 1) / 50 = 0, so method 0 handles
      // it. fragment_home has 54, and (54 - 1) / 50 = 1, so method 1 handles it. Subtracting 1
      // first keeps 50 in block 0 and 100 in block 1.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts and for any method index other than 0 or 1.
    return null;
  }

  /**
   * Handles private numbers 1 to 50. Each case compares the tag with the one string expected for
   * its layout and, on a match, builds that layout's binding class from the component and view. A
   * known number with any other tag throws IllegalArgumentException instead of returning null. The
   * method is public and does no null check of its own on tag.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // internalId is expected to be one of the LAYOUT_ numbers 1 to 50. Any other value, including
    // 51 to 100, matches no case here.
    switch(internalId) {
      // Each case is a braced block that ends by returning or throwing, so no case falls through
      // to the next.
      case  LAYOUT_AATESTOBJEXTBOX: {
        // Calling equals on the string literal rather than on tag means a null tag gives false
        // instead of a NullPointerException. A tag that is not a String, or that differs in any
        // character, also gives false.
        if ("layout/aa_test_objext_box_0".equals(tag)) {
          return new AaTestObjextBoxBindingImpl(component, view);
        }
        // The message names the layout and appends tag by string concatenation, so a null tag
        // prints as null.
        throw new IllegalArgumentException("The tag for aa_test_objext_box is invalid. Received: " + tag);
      }
      // Tags take the form layout/, then the layout name, then _0. These are the same strings that
      // InnerLayoutIdLookup maps back to R.layout ids.
      case  LAYOUT_ACTIVITYABOUT: {
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARTICLEDETAIL: {
        if ("layout/activity_article_detail_0".equals(tag)) {
          return new ActivityArticleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBACKDOOR: {
        if ("layout/activity_back_door_0".equals(tag)) {
          return new ActivityBackDoorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_back_door is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMGENERATEINFO: {
        if ("layout/activity_custom_generate_info_0".equals(tag)) {
          return new ActivityCustomGenerateInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_generate_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMHISTORY: {
        if ("layout/activity_custom_history_0".equals(tag)) {
          return new ActivityCustomHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMPAGE: {
        if ("layout/activity_custom_page_0".equals(tag)) {
          return new ActivityCustomPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOCUSTOM: {
        if ("layout/activity_go_custom_0".equals(tag)) {
          return new ActivityGoCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_go_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEPERMISSION: {
        if ("layout/activity_guide_permission_0".equals(tag)) {
          return new ActivityGuidePermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDESETINFO: {
        if ("layout/activity_guide_set_info_0".equals(tag)) {
          return new ActivityGuideSetInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_set_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTIMACYSETTING: {
        if ("layout/activity_intimacy_setting_0".equals(tag)) {
          return new ActivityIntimacySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intimacy_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKEYBOARDSETTING: {
        if ("layout/activity_keyboard_setting_0".equals(tag)) {
          return new ActivityKeyboardSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_keyboard_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // activity_main is number 15. The tag and binding class here must stay in step with the
      // R.layout.activity_main entry in both static tables.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINELIKECOLLECT: {
        if ("layout/activity_mine_like_collect_0".equals(tag)) {
          return new ActivityMineLikeCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_like_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYKEYBOARD: {
        if ("layout/activity_my_keyboard_0".equals(tag)) {
          return new ActivityMyKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_keyboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENKEYBOARD: {
        if ("layout/activity_open_keyboard_0".equals(tag)) {
          return new ActivityOpenKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_keyboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALSETTING: {
        if ("layout/activity_personal_setting_0".equals(tag)) {
          return new ActivityPersonalSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURECHATEDIT: {
        if ("layout/activity_picture_chat_edit_0".equals(tag)) {
          return new ActivityPictureChatEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_chat_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURECHATGENERATE: {
        if ("layout/activity_picture_chat_generate_0".equals(tag)) {
          return new ActivityPictureChatGenerateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_chat_generate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURECHATRESULTLIST: {
        if ("layout/activity_picture_chat_result_list_0".equals(tag)) {
          return new ActivityPictureChatResultListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_chat_result_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIBE: {
        if ("layout/activity_subscribe_0".equals(tag)) {
          return new ActivitySubscribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscribe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIBECOLDBOOT: {
        if ("layout/activity_subscribe_cold_boot_0".equals(tag)) {
          return new ActivitySubscribeColdBootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscribe_cold_boot is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTUTORIALS: {
        if ("layout/activity_tutorials_0".equals(tag)) {
          return new ActivityTutorialsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorials is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTYROTUTORIALS: {
        if ("layout/activity_tyro_tutorials_0".equals(tag)) {
          return new ActivityTyroTutorialsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tyro_tutorials is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEO2: {
        if ("layout/activity_video2_0".equals(tag)) {
          return new ActivityVideo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video2 is invalid. Received: " + tag);
      }
      // activity_web_view is number 32 and stays in block 0, since (32 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFEECBACKIMAGE: {
        if ("layout/adapter_feecback_image_0".equals(tag)) {
          return new AdapterFeecbackImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_feecback_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFEECBACKQUESTIONTYPE: {
        if ("layout/adapter_feecback_question_type_0".equals(tag)) {
          return new AdapterFeecbackQuestionTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_feecback_question_type is invalid. Received: " + tag);
      }
      // common_loading_layout (35) has its own tag like any other layout. No two cases share a tag
      // or a binding class.
      case  LAYOUT_COMMONLOADINGLAYOUT: {
        if ("layout/common_loading_layout_0".equals(tag)) {
          return new CommonLoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_loading_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADMX: {
        if ("layout/dialog_ad_mx_0".equals(tag)) {
          return new DialogAdMxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ad_mx is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDTOKEYBOARD: {
        if ("layout/dialog_add_to_keyboard_0".equals(tag)) {
          return new DialogAddToKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_to_keyboard is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONHINT: {
        if ("layout/dialog_common_hint_0".equals(tag)) {
          return new DialogCommonHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREATEDPERSONALSETTING: {
        if ("layout/dialog_created_personal_setting_0".equals(tag)) {
          return new DialogCreatedPersonalSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_created_personal_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADING: {
        if ("layout/dialog_loading_0".equals(tag)) {
          return new DialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      // dialog_login's tag is a prefix of dialog_login_agreement's tag without its final _0.
      // equals needs the whole string to match, so this case rejects the other dialog's tag with
      // an exception.
      case  LAYOUT_DIALOGLOGIN: {
        if ("layout/dialog_login_0".equals(tag)) {
          return new DialogLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGINAGREEMENT: {
        if ("layout/dialog_login_agreement_0".equals(tag)) {
          return new DialogLoginAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROMOTION: {
        if ("layout/dialog_promotion_0".equals(tag)) {
          return new DialogPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSPECIALPROMOTION: {
        if ("layout/dialog_special_promotion_0".equals(tag)) {
          return new DialogSpecialPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_special_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUBSCRIBEAGREE: {
        if ("layout/dialog_subscribe_agree_0".equals(tag)) {
          return new DialogSubscribeAgreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscribe_agree is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUBSCRIBEDETAINMENT: {
        if ("layout/dialog_subscribe_detainment_0".equals(tag)) {
          return new DialogSubscribeDetainmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscribe_detainment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTUTORIALSCHANNEL: {
        if ("layout/dialog_tutorials_channel_0".equals(tag)) {
          return new DialogTutorialsChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tutorials_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNPAID: {
        if ("layout/dialog_unpaid_0".equals(tag)) {
          return new DialogUnpaidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unpaid is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERAGREEMENT: {
        if ("layout/dialog_user_agreement_0".equals(tag)) {
          return new DialogUserAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_agreement is invalid. Received: " + tag);
      }
      // Number 50, the last case in this method. Every number after it belongs to
      // internalGetViewDataBinding1.
      case  LAYOUT_DIALOGVERSIONUPDATE: {
        if ("layout/dialog_version_update_0".equals(tag)) {
          return new DialogVersionUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_version_update is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case. getDataBinder picks this method only for
    // numbers 1 to 50, but a direct caller can pass anything.
    return null;
  }

  /**
   * Handles private numbers 51 to 100 the same way as the first switch method. A matching tag
   * builds the binding, a mismatched or null tag throws IllegalArgumentException, and a number
   * outside this block returns null.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 51, the first case in this block: getDataBinder computes (51 - 1) / 50 = 1 for it.
      case  LAYOUT_FRAGMENTGUIDESETBIRTHDAY: {
        if ("layout/fragment_guide_set_birthday_0".equals(tag)) {
          return new FragmentGuideSetBirthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_set_birthday is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDESETGENDER: {
        if ("layout/fragment_guide_set_gender_0".equals(tag)) {
          return new FragmentGuideSetGenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_set_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDESETTRAIT: {
        if ("layout/fragment_guide_set_trait_0".equals(tag)) {
          return new FragmentGuideSetTraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_set_trait is invalid. Received: " + tag);
      }
      // fragment_home is 54. A root view tagged with another layout's string, such as
      // fragment_mine's, fails here with IllegalArgumentException rather than getting the wrong
      // binding.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALSETTING: {
        if ("layout/fragment_personal_setting_0".equals(tag)) {
          return new FragmentPersonalSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALSETTINGPAGE: {
        if ("layout/fragment_personal_setting_page_0".equals(tag)) {
          return new FragmentPersonalSettingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_setting_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICTURECHAT: {
        if ("layout/fragment_picture_chat_0".equals(tag)) {
          return new FragmentPictureChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_picture_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHRECOMMEND: {
        if ("layout/fragment_search_recommend_0".equals(tag)) {
          return new FragmentSearchRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_recommend is invalid. Received: " + tag);
      }
      // fragment_search_result is 60, and (60 - 1) / 50 = 1 routes it to this method.
      case  LAYOUT_FRAGMENTSEARCHRESULT: {
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new FragmentSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTTRAIT: {
        if ("layout/fragment_select_trait_0".equals(tag)) {
          return new FragmentSelectTraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_trait is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIALS: {
        if ("layout/fragment_tutorials_0".equals(tag)) {
          return new FragmentTutorialsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorials is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIALSNEW: {
        if ("layout/fragment_tutorials_new_0".equals(tag)) {
          return new FragmentTutorialsNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorials_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIALSPAGE: {
        if ("layout/fragment_tutorials_page_0".equals(tag)) {
          return new FragmentTutorialsPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorials_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEO: {
        if ("layout/fragment_video_0".equals(tag)) {
          return new FragmentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRITEDATA: {
        if ("layout/fragment_write_data_0".equals(tag)) {
          return new FragmentWriteDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_write_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRITEHOBBY: {
        if ("layout/fragment_write_hobby_0".equals(tag)) {
          return new FragmentWriteHobbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_write_hobby is invalid. Received: " + tag);
      }
      // The include_ layouts, 68 to 72, go through the same tag check as full screens. A tag and
      // layout id that disagree are reported the same way.
      case  LAYOUT_INCLUDEARTICLEBOTTOMVIPSHADOW: {
        if ("layout/include_article_bottom_vip_shadow_0".equals(tag)) {
          return new IncludeArticleBottomVipShadowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_article_bottom_vip_shadow is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEITEMCOLDBOOTPAYMODEL: {
        if ("layout/include_item_cold_boot_pay_model_0".equals(tag)) {
          return new IncludeItemColdBootPayModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_item_cold_boot_pay_model is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPICTURECHATANALYSISEXAMPLE: {
        if ("layout/include_picture_chat_analysis_example_0".equals(tag)) {
          return new IncludePictureChatAnalysisExampleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_picture_chat_analysis_example is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPICTURECHATANALYSISRESULT: {
        if ("layout/include_picture_chat_analysis_result_0".equals(tag)) {
          return new IncludePictureChatAnalysisResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_picture_chat_analysis_result is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDESUBSCRIBEPAYMODEL: {
        if ("layout/include_subscribe_pay_model_0".equals(tag)) {
          return new IncludeSubscribePayModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_subscribe_pay_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLEDETAIL: {
        if ("layout/item_article_detail_0".equals(tag)) {
          return new ItemArticleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMHISTORY: {
        if ("layout/item_custom_history_0".equals(tag)) {
          return new ItemCustomHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIALOGCHANNELRECYCLER: {
        if ("layout/item_dialog_channel_recycler_0".equals(tag)) {
          return new ItemDialogChannelRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_channel_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKVVIPPRICE: {
        if ("layout/item_kv_vip_price_0".equals(tag)) {
          return new ItemKvVipPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_kv_vip_price is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYKEYBOARD: {
        if ("layout/item_my_keyboard_0".equals(tag)) {
          return new ItemMyKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_keyboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWTUTORIALS: {
        if ("layout/item_new_tutorials_0".equals(tag)) {
          return new ItemNewTutorialsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_tutorials is invalid. Received: " + tag);
      }
      // item_personal, item_personal_category, item_personal_page_item and
      // item_personal_setting_tv share a prefix. Because equals compares the whole tag, this case
      // accepts only layout/item_personal_0.
      case  LAYOUT_ITEMPERSONAL: {
        if ("layout/item_personal_0".equals(tag)) {
          return new ItemPersonalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALCATEGORY: {
        if ("layout/item_personal_category_0".equals(tag)) {
          return new ItemPersonalCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALPAGEITEM: {
        if ("layout/item_personal_page_item_0".equals(tag)) {
          return new ItemPersonalPageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_page_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONALSETTINGTV: {
        if ("layout/item_personal_setting_tv_0".equals(tag)) {
          return new ItemPersonalSettingTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_setting_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICTURECHAT: {
        if ("layout/item_picture_chat_0".equals(tag)) {
          return new ItemPictureChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICTURECHATRESULT: {
        if ("layout/item_picture_chat_result_0".equals(tag)) {
          return new ItemPictureChatResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_chat_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHOTLIST: {
        if ("layout/item_search_hot_list_0".equals(tag)) {
          return new ItemSearchHotListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_hot_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIBECOMMENT: {
        if ("layout/item_subscribe_comment_0".equals(tag)) {
          return new ItemSubscribeCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_comment is invalid. Received: " + tag);
      }
      // item_subscribe_option, item_subscribe_option_cold_boot and item_subscribe_option_year are
      // three distinct layouts with three tags. The full-string compare stops a view from one of
      // them being bound with another's class.
      case  LAYOUT_ITEMSUBSCRIBEOPTION: {
        if ("layout/item_subscribe_option_0".equals(tag)) {
          return new ItemSubscribeOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIBEOPTIONCOLDBOOT: {
        if ("layout/item_subscribe_option_cold_boot_0".equals(tag)) {
          return new ItemSubscribeOptionColdBootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_option_cold_boot is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIBEOPTIONYEAR: {
        if ("layout/item_subscribe_option_year_0".equals(tag)) {
          return new ItemSubscribeOptionYearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_option_year is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIBEPERMISSION: {
        if ("layout/item_subscribe_permission_0".equals(tag)) {
          return new ItemSubscribePermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_permission is invalid. Received: " + tag);
      }
      // The left and right try_out message layouts each get their own binding class. A caller that
      // inflates both must pass the matching R.layout id for each view, or the tag check throws.
      case  LAYOUT_ITEMTRYOUTLEFTMESSAGE: {
        if ("layout/item_try_out_left_message_0".equals(tag)) {
          return new ItemTryOutLeftMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_try_out_left_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRYOUTRIGHTMESSAGE: {
        if ("layout/item_try_out_right_message_0".equals(tag)) {
          return new ItemTryOutRightMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_try_out_right_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTUTORIALS: {
        if ("layout/item_tutorials_0".equals(tag)) {
          return new ItemTutorialsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tutorials is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTUTORIALSTEXT: {
        if ("layout/item_tutorials_text_0".equals(tag)) {
          return new ItemTutorialsTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tutorials_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTUTORIALSVIDEO: {
        if ("layout/item_tutorials_video_0".equals(tag)) {
          return new ItemTutorialsVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tutorials_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEO: {
        if ("layout/item_video_0".equals(tag)) {
          return new ItemVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
      }
      // keyboard_view_paste_reply is 97, and (97 - 1) / 50 = 1 routes it to this method.
      case  LAYOUT_KEYBOARDVIEWPASTEREPLY: {
        if ("layout/keyboard_view_paste_reply_0".equals(tag)) {
          return new KeyboardViewPasteReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for keyboard_view_paste_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_KEYBOARDVIEWSETTING: {
        if ("layout/keyboard_view_setting_0".equals(tag)) {
          return new KeyboardViewSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for keyboard_view_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_KEYBOARDVIEWTOVIP: {
        if ("layout/keyboard_view_to_vip_0".equals(tag)) {
          return new KeyboardViewToVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for keyboard_view_to_vip is invalid. Received: " + tag);
      }
      // Number 100, the last case: (100 - 1) / 50 = 1 routes it here.
      case  LAYOUT_NEWBIEGUIDEPICTURECHAT: {
        if ("layout/newbie_guide_picture_chat_0".equals(tag)) {
          return new NewbieGuidePictureChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for newbie_guide_picture_chat is invalid. Received: " + tag);
      }
    }
    // Returned for any internalId below 51 or above 100.
    return null;
  }

  /**
   * Multi-root form of getDataBinder. It returns null for a null or empty array and for layouts
   * not in the table. For a known layout it throws if views[0] has no tag, and otherwise also
   * returns null, because no case here builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes before views[0] is read, since indexing an empty array would throw.
    if(views == null || views.length == 0) {
      // An absent or empty array is treated as a miss, not an error.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Later elements of the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view method: a known layout requires a tag on its first view.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether the layout is known or not.
    return null;
  }

  /**
   * Maps a tag string such as layout/activity_main_0 to R.layout.activity_main, returning 0 for
   * null or for any string not in InnerLayoutIdLookup. It runs the opposite way to the tag checks
   * in the switch methods. Feeding its result into INTERNAL_LAYOUT_ID_LOOKUP leads from a tag to
   * its private number, and so to the case that accepts that same tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 serves as the not-found value throughout this class, since no R.layout id is 0.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null test on the next line. Unboxing a null would
    // throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup, e.g. 0 gives _all and 38 gives
   * wxSelected. SparseArray.get returns null for any id that was not put, and that null goes
   * straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the two mappers that handle layouts this class does not: one from the data binding
   * library's base adapters package and one from com.garsafen.base. A new list and new mapper
   * instances are built on every call, in the order of the add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both dependencies are written fully qualified because they share the simple name
    // DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garsafen.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for the numeric binding-variable ids, keyed 0 to 38 with no gaps. The capacity of 39
   * equals the number of puts below.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(39);

    static {
      // Id 0 is _all. The other names follow in alphabetical order from 1 upward, so adding a name
      // in the middle shifts every later id.
      sKeys.put(0, "_all");
      sKeys.put(1, "agreeCheck");
      sKeys.put(2, "allSelected");
      sKeys.put(3, "bean");
      sKeys.put(4, "cancelBtnText");
      sKeys.put(5, "checked");
      sKeys.put(6, "description");
      sKeys.put(7, "discount");
      sKeys.put(8, "hint");
      sKeys.put(9, "isCollect");
      sKeys.put(10, "isLike");
      sKeys.put(11, "isLoading");
      sKeys.put(12, "isMale");
      sKeys.put(13, "isOauth");
      sKeys.put(14, "isRecommend");
      sKeys.put(15, "isShowEdit");
      sKeys.put(16, "isShowFloat");
      sKeys.put(17, "isShowUnpaid");
      sKeys.put(18, "isVideo");
      sKeys.put(19, "name");
      sKeys.put(20, "orderSelectHint");
      sKeys.put(21, "resultLock");
      sKeys.put(22, "selected");
      sKeys.put(23, "showBanner");
      sKeys.put(24, "showBannerShadow");
      sKeys.put(25, "showBgColor");
      sKeys.put(26, "showComment");
      sKeys.put(27, "showDescription");
      sKeys.put(28, "showOrderLayout");
      sKeys.put(29, "showPhoneLogin");
      sKeys.put(30, "showRecommend");
      sKeys.put(31, "showResult");
      sKeys.put(32, "showWXLogin");
      sKeys.put(33, "status");
      sKeys.put(34, "sureBtnText");
      sKeys.put(35, "title");
      sKeys.put(36, "topicLock");
      sKeys.put(37, "vipFrameShow");
      // Highest id, 38, so convertBrIdToString(39) returns null.
      sKeys.put(38, "wxSelected");
    }
  }

  /**
   * Maps tag strings to R.layout ids, the reverse of INTERNAL_LAYOUT_ID_LOOKUP's key side. It
   * holds 100 entries, one for each layout in the switch methods. Each key is the exact tag that
   * the matching case compares against, so the two lists must stay in step.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 100 matches the 100 puts in the static block.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(100);

    static {
      // Each key is layout/, then the resource name, then _0, and each value is the R.layout id of
      // that name. For example, layout/aa_test_objext_box_0 maps to R.layout.aa_test_objext_box,
      // whose private number is 1.
      sKeys.put("layout/aa_test_objext_box_0", R.layout.aa_test_objext_box);
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_article_detail_0", R.layout.activity_article_detail);
      sKeys.put("layout/activity_back_door_0", R.layout.activity_back_door);
      sKeys.put("layout/activity_custom_generate_info_0", R.layout.activity_custom_generate_info);
      sKeys.put("layout/activity_custom_history_0", R.layout.activity_custom_history);
      sKeys.put("layout/activity_custom_page_0", R.layout.activity_custom_page);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_go_custom_0", R.layout.activity_go_custom);
      sKeys.put("layout/activity_guide_permission_0", R.layout.activity_guide_permission);
      sKeys.put("layout/activity_guide_set_info_0", R.layout.activity_guide_set_info);
      sKeys.put("layout/activity_intimacy_setting_0", R.layout.activity_intimacy_setting);
      sKeys.put("layout/activity_keyboard_setting_0", R.layout.activity_keyboard_setting);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mine_like_collect_0", R.layout.activity_mine_like_collect);
      sKeys.put("layout/activity_my_keyboard_0", R.layout.activity_my_keyboard);
      sKeys.put("layout/activity_open_keyboard_0", R.layout.activity_open_keyboard);
      sKeys.put("layout/activity_personal_setting_0", R.layout.activity_personal_setting);
      sKeys.put("layout/activity_picture_chat_edit_0", R.layout.activity_picture_chat_edit);
      sKeys.put("layout/activity_picture_chat_generate_0", R.layout.activity_picture_chat_generate);
      sKeys.put("layout/activity_picture_chat_result_list_0", R.layout.activity_picture_chat_result_list);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_subscribe_0", R.layout.activity_subscribe);
      sKeys.put("layout/activity_subscribe_cold_boot_0", R.layout.activity_subscribe_cold_boot);
      sKeys.put("layout/activity_tutorials_0", R.layout.activity_tutorials);
      sKeys.put("layout/activity_tyro_tutorials_0", R.layout.activity_tyro_tutorials);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/activity_video2_0", R.layout.activity_video2);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/adapter_feecback_image_0", R.layout.adapter_feecback_image);
      sKeys.put("layout/adapter_feecback_question_type_0", R.layout.adapter_feecback_question_type);
      sKeys.put("layout/common_loading_layout_0", R.layout.common_loading_layout);
      sKeys.put("layout/dialog_ad_mx_0", R.layout.dialog_ad_mx);
      sKeys.put("layout/dialog_add_to_keyboard_0", R.layout.dialog_add_to_keyboard);
      sKeys.put("layout/dialog_common_hint_0", R.layout.dialog_common_hint);
      sKeys.put("layout/dialog_created_personal_setting_0", R.layout.dialog_created_personal_setting);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_login_agreement_0", R.layout.dialog_login_agreement);
      sKeys.put("layout/dialog_promotion_0", R.layout.dialog_promotion);
      sKeys.put("layout/dialog_special_promotion_0", R.layout.dialog_special_promotion);
      sKeys.put("layout/dialog_subscribe_agree_0", R.layout.dialog_subscribe_agree);
      sKeys.put("layout/dialog_subscribe_detainment_0", R.layout.dialog_subscribe_detainment);
      sKeys.put("layout/dialog_tutorials_channel_0", R.layout.dialog_tutorials_channel);
      sKeys.put("layout/dialog_unpaid_0", R.layout.dialog_unpaid);
      sKeys.put("layout/dialog_user_agreement_0", R.layout.dialog_user_agreement);
      sKeys.put("layout/dialog_version_update_0", R.layout.dialog_version_update);
      sKeys.put("layout/fragment_guide_set_birthday_0", R.layout.fragment_guide_set_birthday);
      sKeys.put("layout/fragment_guide_set_gender_0", R.layout.fragment_guide_set_gender);
      sKeys.put("layout/fragment_guide_set_trait_0", R.layout.fragment_guide_set_trait);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_personal_setting_0", R.layout.fragment_personal_setting);
      sKeys.put("layout/fragment_personal_setting_page_0", R.layout.fragment_personal_setting_page);
      sKeys.put("layout/fragment_picture_chat_0", R.layout.fragment_picture_chat);
      sKeys.put("layout/fragment_search_recommend_0", R.layout.fragment_search_recommend);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_select_trait_0", R.layout.fragment_select_trait);
      sKeys.put("layout/fragment_tutorials_0", R.layout.fragment_tutorials);
      sKeys.put("layout/fragment_tutorials_new_0", R.layout.fragment_tutorials_new);
      sKeys.put("layout/fragment_tutorials_page_0", R.layout.fragment_tutorials_page);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/fragment_write_data_0", R.layout.fragment_write_data);
      sKeys.put("layout/fragment_write_hobby_0", R.layout.fragment_write_hobby);
      sKeys.put("layout/include_article_bottom_vip_shadow_0", R.layout.include_article_bottom_vip_shadow);
      sKeys.put("layout/include_item_cold_boot_pay_model_0", R.layout.include_item_cold_boot_pay_model);
      sKeys.put("layout/include_picture_chat_analysis_example_0", R.layout.include_picture_chat_analysis_example);
      sKeys.put("layout/include_picture_chat_analysis_result_0", R.layout.include_picture_chat_analysis_result);
      sKeys.put("layout/include_subscribe_pay_model_0", R.layout.include_subscribe_pay_model);
      sKeys.put("layout/item_article_detail_0", R.layout.item_article_detail);
      sKeys.put("layout/item_custom_history_0", R.layout.item_custom_history);
      sKeys.put("layout/item_dialog_channel_recycler_0", R.layout.item_dialog_channel_recycler);
      sKeys.put("layout/item_kv_vip_price_0", R.layout.item_kv_vip_price);
      sKeys.put("layout/item_my_keyboard_0", R.layout.item_my_keyboard);
      sKeys.put("layout/item_new_tutorials_0", R.layout.item_new_tutorials);
      sKeys.put("layout/item_personal_0", R.layout.item_personal);
      sKeys.put("layout/item_personal_category_0", R.layout.item_personal_category);
      sKeys.put("layout/item_personal_page_item_0", R.layout.item_personal_page_item);
      sKeys.put("layout/item_personal_setting_tv_0", R.layout.item_personal_setting_tv);
      sKeys.put("layout/item_picture_chat_0", R.layout.item_picture_chat);
      sKeys.put("layout/item_picture_chat_result_0", R.layout.item_picture_chat_result);
      sKeys.put("layout/item_search_hot_list_0", R.layout.item_search_hot_list);
      sKeys.put("layout/item_subscribe_comment_0", R.layout.item_subscribe_comment);
      sKeys.put("layout/item_subscribe_option_0", R.layout.item_subscribe_option);
      sKeys.put("layout/item_subscribe_option_cold_boot_0", R.layout.item_subscribe_option_cold_boot);
      sKeys.put("layout/item_subscribe_option_year_0", R.layout.item_subscribe_option_year);
      sKeys.put("layout/item_subscribe_permission_0", R.layout.item_subscribe_permission);
      sKeys.put("layout/item_try_out_left_message_0", R.layout.item_try_out_left_message);
      sKeys.put("layout/item_try_out_right_message_0", R.layout.item_try_out_right_message);
      sKeys.put("layout/item_tutorials_0", R.layout.item_tutorials);
      sKeys.put("layout/item_tutorials_text_0", R.layout.item_tutorials_text);
      sKeys.put("layout/item_tutorials_video_0", R.layout.item_tutorials_video);
      sKeys.put("layout/item_video_0", R.layout.item_video);
      sKeys.put("layout/keyboard_view_paste_reply_0", R.layout.keyboard_view_paste_reply);
      sKeys.put("layout/keyboard_view_setting_0", R.layout.keyboard_view_setting);
      sKeys.put("layout/keyboard_view_to_vip_0", R.layout.keyboard_view_to_vip);
      // Last of the 100 entries. A layout added to the switch methods but not here would still
      // bind by id, yet getLayoutId would return 0 for its tag.
      sKeys.put("layout/newbie_guide_picture_chat_0", R.layout.newbie_guide_picture_chat);
    }
  }
}
