/*
 * Shows delivery addresses as rows, each with edit, delete and set-as-default actions.
 * onBindViewHolder casts each item to ListReceivingBean.ReceivingListBean, fills the texts and the
 * selected state, and wires the three actions: edit opens AddAddressActivity for a result, while
 * delete and set-default call the invoice service through send. send posts UpdateAddressEvent on
 * success so that listeners can reload; the adapter changes its list only through setList. The
 * context must be a BaseActivity, because edits start from it and requests join its
 * compositeSubscription.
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
import com.fenvonia.moduleinvoice.activity.AddAddressActivity;
import com.fenvonia.moduleinvoice.bean.ListReceivingBean;
import com.fenvonia.moduleinvoice.constant.InvoiceService;
import com.fenvonia.moduleinvoice.event.UpdateAddressEvent;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Delivery address rows with edit, delete and set-default actions, like InvoiceHeadAdapter. Items
 * must be ListReceivingBean.ReceivingListBean and the context a BaseActivity. Changes post
 * UpdateAddressEvent.
 */
public class DeliveryAddressAdapter<T> extends RecyclerView.Adapter {

    /**
     * Typed T, but every item is cast to ReceivingListBean on bind, so it must hold only that
     * type.
     */
    private List<T> items;
    private Context context;

    public DeliveryAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list by reference and redraws every row.
     */
    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_delivery_address, parent, false);
        return new DeliveryAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeliveryAddressViewHolder itemHolder = (DeliveryAddressViewHolder) holder;
        // final so the click listeners below act on the item bound at this moment.
        final ListReceivingBean.ReceivingListBean receiving = (ListReceivingBean.ReceivingListBean) items.get(position);
        itemHolder.tvName.setText(receiving.getName());
        itemHolder.tvPhone.setText(receiving.getPhone());
        itemHolder.tvAddress.setText(receiving.getAddress());
        // Only "1" counts as the default; any other value, null included, shows the row
        // unselected.
        boolean selected = "1".equals(receiving.getSelected());
        itemHolder.llSelected.setSelected(selected);
        itemHolder.tvSelectedIcon.setSelected(selected);
        itemHolder.tvSelected.setSelected(selected);

        // Copied onto the holder for later readers; the click handlers below use receiving
        // instead.
        itemHolder.name = receiving.getName();
        itemHolder.phone = receiving.getPhone();
        itemHolder.address = receiving.getAddress();

        // Listeners are replaced on every bind, so a recycled row acts on its current item.
        itemHolder.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for request code 1 on the activity; AddAddressActivity returns result 1
                // after a save.
                Intent intent = new Intent(context, AddAddressActivity.class);
                intent.putExtra("id", receiving.getId());
                intent.putExtra("name", receiving.getName());
                intent.putExtra("phone", receiving.getPhone());
                intent.putExtra("address", receiving.getAddress());
                ((BaseActivity) context).startActivityForResult(intent, 1);
            }
        });

        itemHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion waits for the positive button; the negative button only closes the
                // dialog.
                new AlertDialogWrapper.Builder(context).setMessage("确定删除?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // No success text for delete: null makes send skip the toast but still
                        // post the event.
                        send(HttpMethod.getInstance(context).create(InvoiceService.class).deleteReceiving(receiving.getId()), null);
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
                if ("0".equals(receiving.getSelected())) {  //非默认时设为默认
                    // The old default row is not cleared here; the rows change only when the list
                    // is set again.
                    send(HttpMethod.getInstance(context).create(InvoiceService.class).updateSelectedReceiving(receiving.getId()), "修改默认成功");
                }
            }
        });
    }

    /**
     * On "00" shows okText (if any) and posts UpdateAddressEvent so the list reloads.
     */
    private void send(Observable<ResultBean> request, final String okText) {
        // Shared path for delete and set-default: io thread for the call, main thread for the
        // reply.
        Subscription subscription = request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures show a toast and post no event, so the list stays as it was.
                        ThrowableUtil.showToast(e);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        // "00" toasts okText when given and posts the event, "91" starts a new
                        // login, and any other code shows nothing.
                        if ("00".equals(resultBean.getResultCd())) {
                            if (okText != null) {
                                ToastUtil.showShortToast(okText);
                            }
                            // The adapter does not edit its own list; the new state appears only
                            // after a listener calls setList.
                            BusProvider.getInstance().post(new UpdateAddressEvent());
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        ((BaseActivity) context).compositeSubscription.add(subscription);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return items == null ? 0 : items.size();
    }

    public static class DeliveryAddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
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
         * Filled on each bind from the current item.
         */
        public String name;
        public String phone;
        public String address;

        public DeliveryAddressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
