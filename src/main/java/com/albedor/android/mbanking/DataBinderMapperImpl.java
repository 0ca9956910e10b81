/*
 * Picks which binding class to build for an inflated layout and does the related lookups the
 * Android data binding library asks a mapper for. In the main path, a layout id is turned into an
 * index from 1 to 35 through layoutCodes, the switch for that index checks the root view's tag
 * against one fixed string, and on a match it constructs the binding. getLayoutId goes the other
 * way, from a tag string to a layout id through LayoutTagLookup, and convertBrIdToString turns a
 * variable id into its name through BrIdNames. The three tables are filled once in static
 * initializers and only read afterwards, so they have to stay in agreement for a layout to resolve
 * in both directions.
 */
package com.albedor.android.mbanking;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AccountItemBinding;
import app.databinding.AmountSectionBinding;
import app.databinding.AssetsBindingImpl;
import app.databinding.CardDetailsBindingImpl;
import app.databinding.CardDetailsBindingImpl2;
import app.databinding.ImageOnlyBinding;
import app.databinding.InputRowBinding;
import app.databinding.ItemCardBindingImpl;
import app.databinding.MonthlyLimitBinding2;
import app.databinding.NotificationListItemBinding;
import app.databinding.NotificationOverviewBindingImpl;
import app.databinding.NotificationPageBinding;
import app.databinding.NotificationPageContentBinding;
import app.databinding.NotificationPagesBindingImpl;
import app.databinding.NotificationSettingsBinding;
import app.databinding.NotificationsBinding;
import app.databinding.NotificationsPageBinding;
import app.databinding.PaymentSysaLioBinding2;
import app.databinding.PaymentWizardBindingImpl;
import app.databinding.RadioOptionsBinding;
import app.databinding.ReasonItemRowBinding;
import app.databinding.SysaLioBinding;
import app.databinding.SysaLioBinding2;
import app.databinding.RecipientSectionsBindingImpl;
import app.databinding.RegisteredDeviceItemBinding2;
import app.databinding.SectionBindingImpl;
import app.databinding.SectionHeaderBinding;
import app.databinding.SepaConditionsFragmentBinding;
import app.databinding.TabsLayoutBinding;
import app.databinding.TermsAndConditionsFragmentBinding;
import app.databinding.TextEntryBinding;
import app.databinding.TopicAliasBindingImpl;
import app.databinding.TopicAmountBindingImpl;
import app.databinding.TopicItemBindingImpl;
import app.databinding.TopSectionListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources.StringIds;
import app.resources.StringUtils;

/**
 * Has no instance state: every method reads only the static tables, so instances hold nothing of
 * their own. To add a layout, a maintainer must add a layoutCodes entry with a new index, a case
 * for that index in the single-view getDataBinder, and a LayoutTagLookup entry with the same tag.
 * If any of the three is left out, that layout either resolves to null or fails with an
 * invalid-tag exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each layout id to the internal index switched on in getDataBinder.
  public static final SparseIntArray layoutCodes = new SparseIntArray(35);

  static {
    // The indexes run from 1 upward and none is 0. SparseIntArray.get returns 0 for a key it does
    // not hold, so 0 can mean "unknown layout" in getDataBinder. The 35 passed to the constructor
    // is only the starting capacity, not a limit, so more entries can be added.
    layoutCodes.put(StringIds.activity_card_details, 1);
    layoutCodes.put(StringIds.activity_card_order_pin, 2);
    layoutCodes.put(StringIds.activity_card_replacement, 3);
    layoutCodes.put(StringIds.activity_cards, 4);
    layoutCodes.put(StringIds.activity_contactlesspayment, 5);
    layoutCodes.put(StringIds.activity_geo_blocking, 6);
    layoutCodes.put(StringIds.activity_geo_blocking_region, 7);
    layoutCodes.put(StringIds.activity_monthly_limit, 8);
    layoutCodes.put(StringIds.activity_multiaccount, 9);
    layoutCodes.put(StringIds.activity_notifications_terms, 10);
    layoutCodes.put(StringIds.activity_payment_recipient_form, 11);
    layoutCodes.put(StringIds.activity_payment_wizard, 12);
    layoutCodes.put(StringIds.activity_splash_screen, 13);
    layoutCodes.put(StringIds.activity_topics, 14);
    layoutCodes.put(StringIds.fragment_account_bookings_details, 15);
    layoutCodes.put(StringIds.fragment_documents, 16);
    layoutCodes.put(StringIds.fragment_notifications, 17);
    layoutCodes.put(StringIds.fragment_topics, 18);
    layoutCodes.put(StringIds.item_card_radio_with_explanation, 19);
    layoutCodes.put(StringIds.item_multi_account, 20);
    layoutCodes.put(StringIds.item_notification_topics, 21);
    layoutCodes.put(StringIds.item_push_notifications_registered_devices, 22);
    layoutCodes.put(StringIds.toolbar_collapsible_with_tabs, 23);
    layoutCodes.put(StringIds.view_notification_cell, 24);
    layoutCodes.put(StringIds.view_notification_text_line, 25);
    layoutCodes.put(StringIds.view_notifications_topic_item_alias, 26);
    layoutCodes.put(StringIds.view_notifications_topic_item_switch, 27);
    layoutCodes.put(StringIds.view_notifications_topic_item_switch_amount, 28);
    layoutCodes.put(StringIds.view_payment_account_section, 29);
    layoutCodes.put(StringIds.view_payment_bank_section, 30);
    layoutCodes.put(StringIds.view_payment_recipient_section, 31);
    layoutCodes.put(StringIds.view_recipient_input, 32);
    layoutCodes.put(StringIds.view_save_arrow, 33);
    layoutCodes.put(StringIds.view_sepa, 34);
    layoutCodes.put(StringIds.view_sepa_conditions, 35);
  }

  /**
   * Returns a new binding for a layout this mapper knows, or null for any other layout id. A null
   * result lets the data binding framework try another mapper, such as the one returned by
   * collectDependencies. For a known layout it never returns null: it either builds the binding or
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0 and skip the whole block, so for them the view is never touched.
    // Example: layoutId equal to StringIds.activity_monthly_limit gives 8, which leads to case 8
    // and MonthlyLimitBinding2.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of ours. So a view without a tag
      // only fails here when its layout id is in layoutCodes.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any case. It fails with a
      // RuntimeException instead of falling through to the null return.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with a single exact string, using the literal's equals so that
      // a tag that is not a String just fails the comparison. Index and tag must describe the same
      // layout: if an index were renumbered in layoutCodes without moving its case, the right view
      // would reach a case whose tag string never matches.
      switch(localizedLayoutId) {
        case  1: {
          // The match is exact and case-sensitive. A tag such as "layout/activity_card_details_1"
          // does not count as a match and leads to the exception below.
          if("layout/activity_card_details_0".equals(tag)) {
            return new CardDetailsBindingImpl(component, view);
          }
          // A known layout with a wrong tag is treated as an error, not as "not mine". The call
          // passes the layout name and the received tag into the message text so the wrong tag can
          // be seen.
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_card_details is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/activity_card_order_pin_0".equals(tag)) {
            return new SectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_card_order_pin is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/activity_card_replacement_0".equals(tag)) {
            return new CardDetailsBindingImpl2(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_card_replacement is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/activity_cards_0".equals(tag)) {
            return new NotificationsPageBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_cards is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/activity_contactlesspayment_0".equals(tag)) {
            return new RadioOptionsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_contactlesspayment is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/activity_geo_blocking_0".equals(tag)) {
            return new NotificationListItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_geo_blocking is invalid. Received: ", tag));
        }
        case  7: {
          if("layout/activity_geo_blocking_region_0".equals(tag)) {
            return new NotificationSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_geo_blocking_region is invalid. Received: ", tag));
        }
        // Same pattern as every other case: one expected tag and one binding class, with no
        // fallback between cases even when layouts have similar names.
        case  8: {
          if("layout/activity_monthly_limit_0".equals(tag)) {
            return new MonthlyLimitBinding2(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_monthly_limit is invalid. Received: ", tag));
        }
        case  9: {
          if("layout/activity_multiaccount_0".equals(tag)) {
            return new NotificationPageContentBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_multiaccount is invalid. Received: ", tag));
        }
        case  10: {
          if("layout/activity_notifications_terms_0".equals(tag)) {
            return new TermsAndConditionsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_notifications_terms is invalid. Received: ", tag));
        }
        case  11: {
          if("layout/activity_payment_recipient_form_0".equals(tag)) {
            return new PaymentSysaLioBinding2(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_payment_recipient_form is invalid. Received: ", tag));
        }
        case  12: {
          if("layout/activity_payment_wizard_0".equals(tag)) {
            return new PaymentWizardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_payment_wizard is invalid. Received: ", tag));
        }
        case  13: {
          if("layout/activity_splash_screen_0".equals(tag)) {
            return new TopSectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_splash_screen is invalid. Received: ", tag));
        }
        case  14: {
          if("layout/activity_topics_0".equals(tag)) {
            return new NotificationPagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for activity_topics is invalid. Received: ", tag));
        }
        case  15: {
          if("layout/fragment_account_bookings_details_0".equals(tag)) {
            return new AssetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_account_bookings_details is invalid. Received: ", tag));
        }
        case  16: {
          if("layout/fragment_documents_0".equals(tag)) {
            return new NotificationPageBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_documents is invalid. Received: ", tag));
        }
        case  17: {
          if("layout/fragment_notifications_0".equals(tag)) {
            return new NotificationOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_notifications is invalid. Received: ", tag));
        }
        case  18: {
          if("layout/fragment_topics_0".equals(tag)) {
            return new NotificationsBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_topics is invalid. Received: ", tag));
        }
        case  19: {
          if("layout/item_card_radio_with_explanation_0".equals(tag)) {
            return new ReasonItemRowBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for item_card_radio_with_explanation is invalid. Received: ", tag));
        }
        case  20: {
          if("layout/item_multi_account_0".equals(tag)) {
            return new AccountItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for item_multi_account is invalid. Received: ", tag));
        }
        case  21: {
          if("layout/item_notification_topics_0".equals(tag)) {
            return new SectionHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for item_notification_topics is invalid. Received: ", tag));
        }
        case  22: {
          if("layout/item_push_notifications_registered_devices_0".equals(tag)) {
            return new RegisteredDeviceItemBinding2(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for item_push_notifications_registered_devices is invalid. Received: ", tag));
        }
        case  23: {
          if("layout/toolbar_collapsible_with_tabs_0".equals(tag)) {
            return new TabsLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for toolbar_collapsible_with_tabs is invalid. Received: ", tag));
        }
        case  24: {
          if("layout/view_notification_cell_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_notification_cell is invalid. Received: ", tag));
        }
        case  25: {
          if("layout/view_notification_text_line_0".equals(tag)) {
            return new TextEntryBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_notification_text_line is invalid. Received: ", tag));
        }
        case  26: {
          if("layout/view_notifications_topic_item_alias_0".equals(tag)) {
            return new TopicAliasBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_notifications_topic_item_alias is invalid. Received: ", tag));
        }
        case  27: {
          if("layout/view_notifications_topic_item_switch_0".equals(tag)) {
            return new TopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_notifications_topic_item_switch is invalid. Received: ", tag));
        }
        case  28: {
          if("layout/view_notifications_topic_item_switch_amount_0".equals(tag)) {
            return new TopicAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_notifications_topic_item_switch_amount is invalid. Received: ", tag));
        }
        case  29: {
          if("layout/view_payment_account_section_0".equals(tag)) {
            return new SysaLioBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_payment_account_section is invalid. Received: ", tag));
        }
        case  30: {
          if("layout/view_payment_bank_section_0".equals(tag)) {
            return new SysaLioBinding2(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_payment_bank_section is invalid. Received: ", tag));
        }
        case  31: {
          if("layout/view_payment_recipient_section_0".equals(tag)) {
            return new RecipientSectionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_payment_recipient_section is invalid. Received: ", tag));
        }
        case  32: {
          if("layout/view_recipient_input_0".equals(tag)) {
            return new InputRowBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_recipient_input is invalid. Received: ", tag));
        }
        case  33: {
          if("layout/view_save_arrow_0".equals(tag)) {
            return new ImageOnlyBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_save_arrow is invalid. Received: ", tag));
        }
        case  34: {
          if("layout/view_sepa_0".equals(tag)) {
            return new SepaConditionsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_sepa is invalid. Received: ", tag));
        }
        case  35: {
          if("layout/view_sepa_conditions_0".equals(tag)) {
            return new AmountSectionBinding(component, view);
          }
          throw new IllegalArgumentException(StringUtils.concat("The tag for view_sepa_conditions is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutCodes has no entry for layoutId, because every case inside the
    // switch either returns or throws.
    return null;
  }

  /**
   * The multi-view variant. It returns null for a null or empty array and for unknown layouts. For
   * a known layout, it checks only that the first view has a tag and then also returns null, since
   * no case here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same layout-to-index table as the single-view method, so its rules for unknown ids
    // (0 means absent) are the same.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers of this variant get null for all
    // layouts listed in layoutCodes.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a layout id. It returns 0 both for a null tag and for a
   * tag that is not in the table, so a caller cannot tell these two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but this early return keeps null from being looked up and
    // answers 0 directly.
    if(tag == null) {
      return 0;
    }
    // Example: "layout/view_sepa_0" gives StringIds.view_sepa. Passing that id to getDataBinder
    // then gives index 34, so the two lookups agree only while both tables use the same tag
    // strings.
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a missing tag is turned into
    // 0 before the value is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored under localId in BrIdNames, or null for any id outside 0 to 9, because
   * SparseArray.get gives null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.namesById.get(localId);
  }

  /**
   * Lists the other mappers this one relies on. Here that is a single new instance of the
   * base-adapters mapper from the androidx data binding library, so lookups this class answers
   * with null or 0 can be tried there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the single mapper added below, which is the only entry in the list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call, so callers that compare results by identity will
    // see a different object each time.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  // Layout ids keyed by the tag set on the layout's root view.
  public abstract static class LayoutTagLookup {
    /**
     * Each key is a full tag string and each value is the matching layout id. These are the same
     * pairs that layoutCodes and the switch in getDataBinder encode in the other direction. As
     * with layoutCodes, 35 is only a starting capacity.
     */
    public static final HashMap<String, Integer> layoutIdsByTag= new HashMap<>(35);
    static {
      // The keys must be the same strings the switch cases compare against. If one were spelled
      // differently, getLayoutId would return 0 for a tag that getDataBinder accepts.
      layoutIdsByTag.put("layout/activity_card_details_0", StringIds.activity_card_details);
      layoutIdsByTag.put("layout/activity_card_order_pin_0", StringIds.activity_card_order_pin);
      layoutIdsByTag.put("layout/activity_card_replacement_0", StringIds.activity_card_replacement);
      layoutIdsByTag.put("layout/activity_cards_0", StringIds.activity_cards);
      layoutIdsByTag.put("layout/activity_contactlesspayment_0", StringIds.activity_contactlesspayment);
      layoutIdsByTag.put("layout/activity_geo_blocking_0", StringIds.activity_geo_blocking);
      layoutIdsByTag.put("layout/activity_geo_blocking_region_0", StringIds.activity_geo_blocking_region);
      layoutIdsByTag.put("layout/activity_monthly_limit_0", StringIds.activity_monthly_limit);
      layoutIdsByTag.put("layout/activity_multiaccount_0", StringIds.activity_multiaccount);
      layoutIdsByTag.put("layout/activity_notifications_terms_0", StringIds.activity_notifications_terms);
      layoutIdsByTag.put("layout/activity_payment_recipient_form_0", StringIds.activity_payment_recipient_form);
      layoutIdsByTag.put("layout/activity_payment_wizard_0", StringIds.activity_payment_wizard);
      layoutIdsByTag.put("layout/activity_splash_screen_0", StringIds.activity_splash_screen);
      layoutIdsByTag.put("layout/activity_topics_0", StringIds.activity_topics);
      layoutIdsByTag.put("layout/fragment_account_bookings_details_0", StringIds.fragment_account_bookings_details);
      layoutIdsByTag.put("layout/fragment_documents_0", StringIds.fragment_documents);
      layoutIdsByTag.put("layout/fragment_notifications_0", StringIds.fragment_notifications);
      layoutIdsByTag.put("layout/fragment_topics_0", StringIds.fragment_topics);
      layoutIdsByTag.put("layout/item_card_radio_with_explanation_0", StringIds.item_card_radio_with_explanation);
      layoutIdsByTag.put("layout/item_multi_account_0", StringIds.item_multi_account);
      layoutIdsByTag.put("layout/item_notification_topics_0", StringIds.item_notification_topics);
      layoutIdsByTag.put("layout/item_push_notifications_registered_devices_0", StringIds.item_push_notifications_registered_devices);
      layoutIdsByTag.put("layout/toolbar_collapsible_with_tabs_0", StringIds.toolbar_collapsible_with_tabs);
      layoutIdsByTag.put("layout/view_notification_cell_0", StringIds.view_notification_cell);
      layoutIdsByTag.put("layout/view_notification_text_line_0", StringIds.view_notification_text_line);
      layoutIdsByTag.put("layout/view_notifications_topic_item_alias_0", StringIds.view_notifications_topic_item_alias);
      layoutIdsByTag.put("layout/view_notifications_topic_item_switch_0", StringIds.view_notifications_topic_item_switch);
      layoutIdsByTag.put("layout/view_notifications_topic_item_switch_amount_0", StringIds.view_notifications_topic_item_switch_amount);
      layoutIdsByTag.put("layout/view_payment_account_section_0", StringIds.view_payment_account_section);
      layoutIdsByTag.put("layout/view_payment_bank_section_0", StringIds.view_payment_bank_section);
      layoutIdsByTag.put("layout/view_payment_recipient_section_0", StringIds.view_payment_recipient_section);
      layoutIdsByTag.put("layout/view_recipient_input_0", StringIds.view_recipient_input);
      layoutIdsByTag.put("layout/view_save_arrow_0", StringIds.view_save_arrow);
      layoutIdsByTag.put("layout/view_sepa_0", StringIds.view_sepa);
      layoutIdsByTag.put("layout/view_sepa_conditions_0", StringIds.view_sepa_conditions);
    }
  }

  // Names of the binding variable ids, indexed by id.
  public abstract static class BrIdNames {
    /**
     * Keys are dense ids from 0 to 9, and convertBrIdToString reads them directly.
     */
    public static final SparseArray<String> namesById = new SparseArray<>(10);
    static {
      // Id 0 holds "_all". The other ids each hold one variable name, and nothing in this class
      // depends on their order beyond the id being the key.
      namesById.put(0, "_all");
      namesById.put(1, "activity");
      namesById.put(2, "adapter");
      namesById.put(3, "torsalia");
      namesById.put(4, "card");
      namesById.put(5, "fragment");
      namesById.put(6, "hasTopics");
      namesById.put(7, "item");
      namesById.put(8, "notificationsTermsModel");
      namesById.put(9, "viewModel");
    }
  }
}
