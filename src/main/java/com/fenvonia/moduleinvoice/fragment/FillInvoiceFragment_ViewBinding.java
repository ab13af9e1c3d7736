/*
 * Binds FillInvoiceFragment's views and click handlers in ButterKnife's style. The constructor
 * finds each of the sixteen bound views in the source view by id, casts it to its field type, and
 * connects five of them to the fragment's click handlers through DebouncingOnClickListener. Those
 * five clickable views are also kept in fields here, so unbind can still detach their listeners
 * after it has nulled the fragment's own fields. unbind works only once: it clears the target
 * reference first, and a second call throws.
 */
package com.fenvonia.moduleinvoice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.moduleinvoice.R;

public class FillInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; null after unbind, which marks the bindings as cleared.
   */
  private FillInvoiceFragment target;

  /**
   * Kept here rather than read back from the target, because unbind nulls the target's fields
   * before it removes these listeners.
   */
  private View selectInvoiceHeadView;
  private View selectAddressView;
  private View nextView;
  private View individualView;
  private View orgView;

  /**
   * Must run on the UI thread; each required lookup throws, naming the field in its message, if
   * the id is missing or the view has the wrong type.
   */
  @UiThread
  public FillInvoiceFragment_ViewBinding(final FillInvoiceFragment target, View source) {
    this.target = target;

    target.tvIndividual = Utils.findRequiredViewAsType(source, R.id.tv_individual, "field 'tvIndividual'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    // Views that have both a field and a click handler are found first and cast afterwards, so a
    // failed lookup reports the field and the method together.
    View view =
        Utils.findRequiredView(
            source, R.id.tv_select_invoice_head, "field 'tvSelectInvoiceHead' and method 'onTvSelectInvoiceHeadClicked'");
    target.tvSelectInvoiceHead = Utils.castView(view, R.id.tv_select_invoice_head, "field 'tvSelectInvoiceHead'", TextView.class);
    selectInvoiceHeadView = view;
    // The debouncing listener drops clicks that repeat in quick succession before it calls
    // doClick.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onTvSelectInvoiceHeadClicked();
          }
        });
    // Plain field bindings with no click handler; each one fails at once if its id is absent from
    // the layout.
    target.etInvoiceHead = Utils.findRequiredViewAsType(source, R.id.et_invoice_head, "field 'etInvoiceHead'", EditText.class);
    target.llInvoiceHead = Utils.findRequiredViewAsType(source, R.id.ll_invoice_head, "field 'llInvoiceHead'", LinearLayout.class);
    target.etTaxpayerId = Utils.findRequiredViewAsType(source, R.id.et_taxpayer_id, "field 'etTaxpayerId'", EditText.class);
    target.llTaxpayerId = Utils.findRequiredViewAsType(source, R.id.ll_taxpayer_id, "field 'llTaxpayerId'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view =
        Utils.findRequiredView(
            source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onTvSelectAddressClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    selectAddressView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onTvSelectAddressClicked();
          }
        });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tvInvoicePrice'", TextView.class);
    // The next button forwards to onTvNextClicked, where validation and submission begin.
    view =
        Utils.findRequiredView(
            source, R.id.tv_next, "field 'tvNext' and method 'onTvNextClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onTvNextClicked();
          }
        });
    view =
        Utils.findRequiredView(
            source, R.id.ll_individual, "field 'llIndividual' and method 'onLlIndividualClicked'");
    target.llIndividual = Utils.castView(view, R.id.ll_individual, "field 'llIndividual'", LinearLayout.class);
    individualView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onLlIndividualClicked();
          }
        });
    // Last click binding; the two tab containers switch the invoice mode through
    // onLlIndividualClicked and onLlOrgClicked.
    view =
        Utils.findRequiredView(source, R.id.ll_org, "field 'llOrg' and method 'onLlOrgClicked'");
    target.llOrg = Utils.castView(view, R.id.ll_org, "field 'llOrg'", LinearLayout.class);
    orgView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onLlOrgClicked();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the field can be nulled first; a null here means unbind
    // already ran, so the method throws.
    FillInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on all sixteen of the fragment's view fields are null, so its handlers must not
    // touch them afterwards.
    target.tvIndividual = null;
    target.tvOrg = null;
    target.tvSelectInvoiceHead = null;
    target.etInvoiceHead = null;
    target.llInvoiceHead = null;
    target.etTaxpayerId = null;
    target.llTaxpayerId = null;
    target.tvPrice = null;
    target.tvSelectAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvInvoicePrice = null;
    target.tvNext = null;
    target.llIndividual = null;
    target.llOrg = null;

    // Listeners are removed through the references kept in this class, and each reference is then
    // dropped.
    selectInvoiceHeadView.setOnClickListener(null);
    selectInvoiceHeadView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    individualView.setOnClickListener(null);
    individualView = null;
    orgView.setOnClickListener(null);
    orgView = null;
  }
}
