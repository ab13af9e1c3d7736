/*
 * Shows saved invoice headers (title and taxpayer id) in a RecyclerView and lets each row be
 * edited, deleted or made the default. setList swaps in the data and refreshes the list.
 * onBindViewHolder fills a row and attaches three click handlers: edit opens
 * AddInvoiceHeadActivity for a result, while delete (after a confirm dialog) and set-default each
 * send an InvoiceService request on an IO thread and handle the ResultBean on the main thread.
 * Neither request edits the items here; on code "00" each posts UpdateInvoiceHeadEvent on the
 * shared bus. The context must be a BaseActivity, because the handlers cast it to start activities
 * and to hold subscriptions.
 */
package com.fenvonia.moduleinvoice.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleinvoice.R;
import com.fenvonia.moduleinvoice.activity.AddInvoiceHeadActivity;
import com.fenvonia.moduleinvoice.bean.ListInvoiceInfoBean;
import com.fenvonia.moduleinvoice.constant.InvoiceService;
import com.fenvonia.moduleinvoice.event.UpdateInvoiceHeadEvent;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * T is only a declared type: onBindViewHolder casts every element to
 * ListInvoiceInfoBean.InvoiceInfoListBean, so any other element type fails with ClassCastException
 * at bind time.
 */
public class InvoiceHeadAdapter<T> extends RecyclerView.Adapter {

    /**
     * Null until setList is called. getItemCount treats null as an empty list.
     */
    private List<T> items;
    private Context context;

    public InvoiceHeadAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes show only
     * after another setList or notify call.
     */
    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is passed only so
        // the layout params from the item XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_head, parent, false);
        return new InvoiceHeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceHeadViewHolder itemHolder = (InvoiceHeadViewHolder) holder;
        // Final so the click listeners below act on this row's item. Rebinding a recycled holder
        // replaces all three listeners with ones for the new item.
        final ListInvoiceInfoBean.InvoiceInfoListBean invoice = (ListInvoiceInfoBean.InvoiceInfoListBean)items.get(position);
        itemHolder.tvTitle.setText(invoice.getTitle());
        itemHolder.tvTaxpayerId.setText(invoice.getTaxpayerId());
        // The selected flag is a string. "0" clears and "1" sets the selected state on the row
        // container, icon and label together, so the three views always show one state.
        if ("0".equals(invoice.getSelected())) {  //非默认
            itemHolder.llSelected.setSelected(false);
            itemHolder.tvSelectedIcon.setSelected(false);
            itemHolder.tvSelected.setSelected(false);
        } else if ("1".equals(invoice.getSelected())) {  //默认
            itemHolder.llSelected.setSelected(true);
            itemHolder.tvSelectedIcon.setSelected(true);
            itemHolder.tvSelected.setSelected(true);
        }

        itemHolder.title = invoice.getTitle();
        itemHolder.taxpayerId = invoice.getTaxpayerId();

        // Opens the edit screen prefilled with id, title and taxpayer id, using request code 1, so
        // the result returns to the hosting activity.
        itemHolder.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddInvoiceHeadActivity.class);
                intent.putExtra("id", invoice.getId());
                intent.putExtra("title", invoice.getTitle());
                intent.putExtra("taxpayerId", invoice.getTaxpayerId());
                ((BaseActivity)context).startActivityForResult(intent, 1);
            }
        });

        itemHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(context);
                // Only the positive button sends the delete request. The negative button does
                // nothing beyond the dialog closing itself.
                builder.setMessage("确定删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request runs on Schedulers.io and its callbacks run on the main
                        // thread, so the toasts and the bus post happen on the UI thread. Adding
                        // it to the activity's compositeSubscription lets it be cancelled along
                        // with that activity's other requests.
                        Subscription subscription = HttpMethod.getInstance(context).create(InvoiceService.class)
                                .deleteInvoiceInfo(invoice.getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Transport or parse errors only show a toast. The row
                                        // stays as it was.
                                        ThrowableUtil.showToast(e);
                                    }

                                    @Override
                                    public void onNext(Object result) {
                                        ResultBean resultBean = (ResultBean) result;
                                        handleResult(resultBean);
                                    }

                                    public void handleResult(ResultBean resultBean) {
                                        // Only "00" posts UpdateInvoiceHeadEvent, and "91" calls
                                        // ReLoginUtil.reLogin. Any other code is dropped without a
                                        // message.
                                        if ("00".equals(resultBean.getResultCd())) {
                                            BusProvider.getInstance().post(new UpdateInvoiceHeadEvent());
                                        } else if ("91".equals(resultBean.getResultCd())) {
                                            ReLoginUtil.reLogin();
                                        }
                                    }
                                });
                        ((BaseActivity)context).compositeSubscription.add(subscription);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
        });

        itemHolder.llSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row that is already the default ("1") sends no request.
                if ("0".equals(invoice.getSelected())) {  //非默认时设为默认
                    Subscription subscription = HttpMethod.getInstance(context).create(InvoiceService.class)
                            .updateSelectedInvoice(invoice.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ThrowableUtil.showToast(e);
                                }

                                @Override
                                public void onNext(Object result) {
                                    ResultBean resultBean = (ResultBean) result;
                                    handleResult(resultBean);
                                }

                                public void handleResult(ResultBean resultBean) {
                                    if ("00".equals(resultBean.getResultCd())) {
                                        // Unlike delete, this shows a toast before posting the
                                        // same event.
                                        ToastUtil.showShortToast("修改默认成功");
                                        BusProvider.getInstance().post(new UpdateInvoiceHeadEvent());
                                    } else if ("91".equals(resultBean.getResultCd())) {
                                        ReLoginUtil.reLogin();
                                    }
                                }
                            });
                    ((BaseActivity)context).compositeSubscription.add(subscription);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class InvoiceHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_taxpayer_id)
        TextView tvTaxpayerId;
        @BindView(R.id.tv_selected_icon)
        TextView tvSelectedIcon;
        @BindView(R.id.tv_selected)
        TextView tvSelected;
        @BindView(R.id.ll_selected)
        LinearLayout llSelected;
        @BindView(R.id.tv_update)
        TextView tvUpdate;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        /**
         * Copies of the bound item's title and taxpayer id, overwritten on every bind.
         */
        public String title;
        public String taxpayerId;

        public InvoiceHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
