/*
 * Exercises the invoice screens against seeded server data. The tests cover the invoice summary
 * with its record detail and hint, and the request flow through the order-picker and form
 * fragments of FillInvoiceActivity. They also cover the invoice-head and delivery-address lists,
 * with add, edit, default, delete and their size caps. Each test logs in, routes to a screen by
 * path, acts on its views, then checks toasts, texts and the seed. A finishing editor's result is
 * handed back to the calling screen by hand, through saved or receiveResult, because that is what
 * makes the caller reload. fill grows a seed list so that a cap can be reached without going
 * through the UI.
 */
package com.fenvonia.moduleinvoice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleinvoice.activity.AddAddressActivity;
import com.fenvonia.moduleinvoice.activity.AddInvoiceHeadActivity;
import com.fenvonia.moduleinvoice.activity.DeliveryAddressActivity;
import com.fenvonia.moduleinvoice.activity.FillInvoiceActivity;
import com.fenvonia.moduleinvoice.activity.InvoiceHeadActivity;
import com.fenvonia.moduleinvoice.activity.InvoiceHintActivity;
import com.fenvonia.moduleinvoice.activity.InvoiceInfoActivity;
import com.fenvonia.moduleinvoice.activity.MyInvoiceActivity;
import com.fenvonia.moduleinvoice.event.UpdateAddressEvent;
import com.fenvonia.moduleinvoice.event.UpdateInvoiceHeadEvent;
import com.fenvonia.moduleresource.ScreenTest;
import com.fenvonia.server.Replies;
import com.fenvonia.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceTest extends ScreenTest {

    @Test
    public void myInvoicesShowTheTotalRecordsDetailAndHint() throws Exception {
        loginAs("13800000001", "123456");
        MyInvoiceActivity my = route("/invoice/MyInvoiceActivity", MyInvoiceActivity.class);
        // This account's invoiceable total is 100140.00 and the request button is still clickable;
        // the next test shows that a 60.00 total makes it unclickable.
        assertEquals("100140.00", textOf(my.findViewById(R.id.tv_invoice_value)));
        assertTrue(my.findViewById(R.id.tv_require_invoice).isClickable());
        assertTrue(text(my).contains("¥120.00") && text(my).contains("已处理"));

        tap(my.findViewById(R.id.rv_invoice_record), 0);
        String detail = text(opened(InvoiceInfoActivity.class));
        // Each expected value doubles as the assertion message, so a failure names the value that
        // is missing.
        for (String shown : new String[]{"已处理", "增值税普通发票", "张三", "上海市浦东新区世纪大道1号", "¥120.00", "数学竞赛班"}) {
            assertTrue(shown, detail.contains(shown));
        }

        click(my.findViewById(R.id.iv_invoice_question));
        assertTrue(text(opened(InvoiceHintActivity.class)).contains("单次开票金额需在100元至10万元之间"));
    }

    @Test
    public void belowHundredTheRequestIsOff() throws Exception {
        loginAs("13800000002", "123456");
        MyInvoiceActivity my = route("/invoice/MyInvoiceActivity", MyInvoiceActivity.class);
        // 60.00 is under the 100 minimum given in the hint, and the request button is accordingly
        // not clickable.
        assertEquals("60.00", textOf(my.findViewById(R.id.tv_invoice_value)));
        assertFalse(my.findViewById(R.id.tv_require_invoice).isClickable());
    }

    @Test
    public void requestAnInvoice() throws Exception {
        loginAs("13800000001", "123456");
        MyInvoiceActivity my = route("/invoice/MyInvoiceActivity", MyInvoiceActivity.class);
        click(my.findViewById(R.id.tv_require_invoice));
        FillInvoiceActivity fill = opened(FillInvoiceActivity.class);
        View pick = fill.getSupportFragmentManager().findFragmentByTag("selectInvoiceFragment").getView();
        RecyclerView orders = pick.findViewById(R.id.rv_select_invoice);
        // getChildCount counts attached rows, so all four seeded orders are on screen and
        // getChildAt(i) below reaches order row i.
        assertEquals(4, orders.getChildCount());

        // the limits
        click(orders.getChildAt(0));
        // The first order alone totals 60.00, which is below 100, so pressing next is refused with
        // the lower-limit toast.
        assertEquals("60.00元", textOf(pick.findViewById(R.id.tv_invoice_price)));
        click(pick.findViewById(R.id.tv_next));
        assertEquals("暂不提供100元以下发票", toast());
        click(pick.findViewById(R.id.tv_select_all));
        // Selecting all gives 100140.00, which is above 100,000, so pressing next is refused by
        // the upper limit instead.
        assertEquals("100140.00元", textOf(pick.findViewById(R.id.tv_invoice_price)));
        click(pick.findViewById(R.id.tv_next));
        assertEquals("暂不提供10万元以上发票", toast());
        // A second select-all clears the selection. Rows 0 and 1 then total 110.00, because row 1
        // adds 50.00 to the 60.00. That is inside the range, so next moves on to the form.
        click(pick.findViewById(R.id.tv_select_all));
        click(orders.getChildAt(0));
        click(orders.getChildAt(1));
        assertEquals("110.00元", textOf(pick.findViewById(R.id.tv_invoice_price)));
        click(pick.findViewById(R.id.tv_next));

        // the form, prefilled with the default head and address
        View form = fill.getSupportFragmentManager().findFragmentByTag("fillInvoiceFragment").getView();
        assertEquals("¥110.00", textOf(form.findViewById(R.id.tv_price)));
        assertEquals("上海明德教育科技有限公司", textOf(form.findViewById(R.id.et_invoice_head)));
        assertTrue(form.findViewById(R.id.tv_org).isSelected());
        // Switching to individual hides the taxpayer-id row, and next then reports the invoice
        // head as missing.
        click(form.findViewById(R.id.ll_individual));
        assertEquals(View.GONE, form.findViewById(R.id.ll_taxpayer_id).getVisibility());
        refused(form, "请填写发票抬头");

        // Picking the first saved head restores both its name and the organisation type, so the
        // head picker also sets the type.
        click(form.findViewById(R.id.tv_select_invoice_head));
        InvoiceHeadActivity heads = opened(InvoiceHeadActivity.class);
        tap(heads.findViewById(R.id.rv_invoice_head), 0);
        assertTrue(heads.isFinishing());
        assertEquals("上海明德教育科技有限公司", textOf(form.findViewById(R.id.et_invoice_head)));
        assertTrue(form.findViewById(R.id.tv_org).isSelected());

        // The taxpayer id is checked for presence and then for form: "12345" is rejected, and the
        // 18-character id below passes.
        setText(form, R.id.et_taxpayer_id, "");
        refused(form, "请填写税号");
        setText(form, R.id.et_taxpayer_id, "12345");
        refused(form, "请检查税号");
        setText(form, R.id.et_taxpayer_id, "91310115MA1H7XXX2K");
        setText(form, R.id.et_name, "");
        refused(form, "请填写收件人");
        // Picking the first saved address refills the recipient name that was just cleared.
        click(form.findViewById(R.id.tv_select_address));
        DeliveryAddressActivity addresses = opened(DeliveryAddressActivity.class);
        tap(addresses.findViewById(R.id.rv_delivery_address), 0);
        assertTrue(addresses.isFinishing());
        assertEquals("张三", textOf(form.findViewById(R.id.et_name)));
        setText(form, R.id.et_phone, "");
        refused(form, "请填写联系电话");
        setText(form, R.id.et_phone, "13800000001");
        setText(form, R.id.et_address, "");
        refused(form, "请填写收件地址");
        setText(form, R.id.et_address, "北京市海淀区学院路2号");

        click(form.findViewById(R.id.tv_next));
        assertEquals("提交成功", toast());
        assertTrue(fill.isFinishing());
        // A null data intent is enough for the summary to reload. Its total drops by the 110.00
        // just requested: 100140.00 − 110.00 = 100030.00.
        shadowOf(my).receiveResult(fill.getIntent(), shadowOf(fill).getResultCode(), null);
        idle();
        assertEquals("100030.00", textOf(my.findViewById(R.id.tv_invoice_value)));
        assertTrue(text(my).contains("处理中") && text(my).contains("¥110.00"));
        // On the server, o1's invoiceStatus becomes "1" while o3 stays "0".
        assertEquals("1", order("o1").get("invoiceStatus").getAsString());
        assertEquals("0", order("o3").get("invoiceStatus").getAsString());
    }

    @Test
    public void invoiceHeadsAddEditDeleteAndDefault() throws Exception {
        loginAs("13800000001", "123456");
        InvoiceHeadActivity heads = route("/invoice/InvoiceHeadActivity", InvoiceHeadActivity.class);
        RecyclerView list = heads.findViewById(R.id.rv_invoice_head);

        // An empty head is refused before saving. After a head is typed, saved returns the result
        // and the list grows from the one seeded head to two.
        click(heads.findViewById(R.id.tv_add_invoice_head));
        AddInvoiceHeadActivity add = opened(AddInvoiceHeadActivity.class);
        click(add.findViewById(R.id.tv_save));
        assertEquals("请填写发票抬头", toast());
        type(add, R.id.et_invoice_head, "李四");
        saved(heads, add);
        assertEquals(2, list.getChildCount());

        // Row 1 is the head just added, and its edit screen opens prefilled with its name.
        click(list.getChildAt(1).findViewById(R.id.tv_update));
        AddInvoiceHeadActivity edit = opened(AddInvoiceHeadActivity.class);
        assertEquals("李四", textOf(edit.findViewById(R.id.et_invoice_head)));
        type(edit, R.id.et_invoice_head, "李四个人");
        saved(heads, edit);
        assertTrue(text(heads).contains("李四个人"));

        // Marking row 1 as default moves the selected state off row 0, so only one head is the
        // default at a time.
        click(list.getChildAt(1).findViewById(R.id.ll_selected));
        assertEquals("修改默认成功", toast());
        assertTrue(list.getChildAt(1).findViewById(R.id.tv_selected).isSelected());
        assertFalse(list.getChildAt(0).findViewById(R.id.tv_selected).isSelected());

        // Deleting needs the confirm dialog's positive button; the seeded organisation head is the
        // one removed.
        click(list.getChildAt(0).findViewById(R.id.tv_delete));
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(1, list.getChildCount());
        assertFalse(text(heads).contains("上海明德教育科技有限公司"));

        // at most five
        fill("heads", 4);
        BusProvider.getInstance().post(new UpdateInvoiceHeadEvent());
        idle();
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.GONE, heads.findViewById(R.id.tv_add_invoice_head).getVisibility());
    }

    @Test
    public void addressesAddEditDeleteAndDefault() throws Exception {
        loginAs("13800000001", "123456");
        DeliveryAddressActivity addresses = route("/invoice/DeliveryAddressActivity", DeliveryAddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.rv_delivery_address);

        click(addresses.findViewById(R.id.tv_add_address));
        AddAddressActivity add = opened(AddAddressActivity.class);
        // The phone is left empty on purpose, so the first save is refused for the missing phone
        // even though the name is set.
        type(add, R.id.et_name, "李四");
        click(add.findViewById(R.id.tv_save));
        assertEquals("请填写联系电话", toast());
        type(add, R.id.et_phone, "13800000002");
        type(add, R.id.et_address, "北京市海淀区学院路2号");
        saved(addresses, add);
        assertEquals(2, list.getChildCount());

        click(list.getChildAt(1).findViewById(R.id.tv_update));
        AddAddressActivity edit = opened(AddAddressActivity.class);
        assertEquals("13800000002", textOf(edit.findViewById(R.id.et_phone)));
        type(edit, R.id.et_address, "北京市海淀区学院路8号");
        saved(addresses, edit);
        assertTrue(text(addresses).contains("北京市海淀区学院路8号"));

        click(list.getChildAt(1).findViewById(R.id.ll_selected));
        assertEquals("修改默认成功", toast());
        assertTrue(list.getChildAt(1).findViewById(R.id.tv_selected).isSelected());

        click(list.getChildAt(0).findViewById(R.id.tv_delete));
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(1, list.getChildCount());
        assertFalse(text(addresses).contains("世纪大道"));

        // at most ten
        fill("addresses", 9);
        BusProvider.getInstance().post(new UpdateAddressEvent());
        idle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, addresses.findViewById(R.id.tv_add_address).getVisibility());
    }

    /**
     * Saves the add/edit screen; the list screen hears its result.
     */
    private static void saved(android.app.Activity list, android.app.Activity editor) {
        // Each caller has already filled every required field, so the save succeeds and the editor
        // finishes.
        click(editor.findViewById(R.id.tv_save));
        assertEquals("保存成功", toast());
        assertTrue(editor.isFinishing());
        // receiveResult finds the request by the intent the list started, which is the editor's
        // own intent; this is what makes the list reload.
        shadowOf(list).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), null);
        idle();
    }

    /**
     * Callers leave exactly one field missing or malformed before each call, so the toast names
     * that field.
     */
    private static void refused(View form, String message) {
        click(form.findViewById(R.id.tv_next));
        assertEquals(message, toast());
    }

    /**
     * Sets the text directly because these fields belong to a fragment's view rather than an
     * activity, which the type helper expects.
     */
    private static void setText(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void selectAllBeforeTheOrdersLoadedSelectsNothing() throws Exception {
        loginAs("13800000001", "123456");
        MyInvoiceActivity my = route("/invoice/MyInvoiceActivity", MyInvoiceActivity.class);
        // Registered after routing, so only the picker's order request fails. Select-all on the
        // empty list then totals 0.00.
        server.on("listInvoiceOrder.json", c -> Replies.fail("01", "暂无订单"));
        click(my.findViewById(R.id.tv_require_invoice));
        View pick = opened(FillInvoiceActivity.class).getSupportFragmentManager().findFragmentByTag("selectInvoiceFragment").getView();
        click(pick.findViewById(R.id.tv_select_all));
        assertEquals("0.00元", textOf(pick.findViewById(R.id.tv_invoice_price)));
    }

    private static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Reads the order straight from the server's invoice seed, so it reflects changes made by
     * earlier requests.
     */
    private JsonObject order(String id) {
        return StubServer.find(server.seed("invoice").getAsJsonArray("orders"), "orderId", id);
    }

    /**
     * n more entries of the member in a list of the invoice seed.
     */
    private void fill(String list, int n) {
        JsonArray entries = server.seed("invoice").getAsJsonArray(list);
        for (int i = 0; i < n; i++) {
            // A deep copy of the first entry, so the copies do not share state with it or with
            // each other.
            JsonObject o = entries.get(0).getAsJsonObject().deepCopy();
            // A distinct id per copy, such as "heads0" to "heads3", keeps the entries apart.
            o.addProperty("id", list + i);
            // Each copy is marked not selected, so it does not claim to be the default.
            o.addProperty("selected", "0");
            entries.add(o);
        }
    }
}
