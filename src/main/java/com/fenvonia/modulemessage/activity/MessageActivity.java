/*
 * Shows a paged, filterable list of notices in a RecyclerView backed by MessageService. onCreate
 * binds the views, starts the first-page load and wires three triggers: pull-to-refresh and the
 * type filter reload page one through buildListEntity, and scrolling to the last row calls
 * loadNextPage. loadList is the single request path. Its subscriber updates the adapter, the
 * spinner, the no-data view and the shared pageNo and isLoading fields. Tapping a row opens a
 * dialog with its text and, for unread rows, requests the detail so the row can be marked read.
 */
package com.fenvonia.modulemessage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.event.HomeworkMessageEvent;
import com.fenvonia.extra.event.SelectSysNoticeDetailEvent;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.constant.Api;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.NetWorkUtils;
import com.fenvonia.modulemessage.R;
import com.fenvonia.modulemessage.R2;
import com.fenvonia.modulemessage.adapter.MessageAdapter;
import com.fenvonia.modulemessage.bean.SelectSysNoticeDetailBean;
import com.fenvonia.modulemessage.bean.SelectSysNoticeListBean;
import com.fenvonia.modulemessage.constant.MessageService;
import com.fenvonia.modulemessage.entity.SelectSysNoticeDetailEntity;
import com.fenvonia.modulemessage.entity.SelectSysNoticeListEntity;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息页面
 */
@Route(path = "/message/MessageActivity")
public class MessageActivity extends BaseActivity {

	@BindView(R2.id.tb_activity_message)
	Toolbar tbActivityMessage;
	@BindView(R2.id.tv_message_type)
	TextView tvMessageType;
	@BindView(R2.id.ll_message_type)
	LinearLayout llMessageType;
	@BindView(R2.id.ll_activity_message)
	LinearLayout llActivityMessage;
	@BindView(R2.id.rv_activity_message)
	RecyclerView rvActivityMessage;
	@BindView(R2.id.ll_activity_message_no_data)
	LinearLayout llActivityMessageNoData;
	@BindView(R2.id.srl_activity_message)
	SwipeRefreshLayout srlActivityMessage;

	/**
	 * Created in onCreate before the first loadList call. Every list and detail request goes
	 * through it.
	 */
	private MessageService messageService;

	private MessageAdapter adapter;
	private LinearLayoutManager layoutManager;
	/**
	 * Ensures only one next-page request is in flight. It is set before the request is posted and
	 * cleared by every loadList outcome, or by the no-network branch.
	 */
	private boolean isLoading;
	/**
	 * Page last requested, as a decimal string. buildListEntity resets it to "1", loadNextPage
	 * raises it by one, and a failed next page lowers it again.
	 */
	private String pageNo = "1";
	/**
	 * Type code sent with each list request. It is null until a filter is picked, and the
	 * all-messages entry sets it back to null.
	 */
	private String contentType = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_message);
		ButterKnife.bind(this);

		llActivityMessage.setVisibility(View.GONE);

		tbActivityMessage.setTitle("消息");
		setSupportActionBar(tbActivityMessage);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		srlActivityMessage.setColorSchemeResources(R.color.colorAccent);
		// Converts 24 dp to pixels for the spinner's end offset. At density 2.0 this gives 48 px.
		int dist = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
		srlActivityMessage.setProgressViewOffset(false, 0, dist);

		// The spinner is shown before the first request, and loadList's callbacks turn it off.
		srlActivityMessage.setRefreshing(true);

		adapter = new MessageAdapter(this);
		layoutManager = new LinearLayoutManager(this);
		rvActivityMessage.setAdapter(adapter);
		rvActivityMessage.setLayoutManager(layoutManager);

		messageService = HttpMethod.getInstance(LCApplication.getInstance()).create(MessageService.class);
		loadList(false, buildListEntity());

		srlActivityMessage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The reload is posted to the main thread's queue, so it runs after the refresh
				// callback returns.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						srlActivityMessage.setRefreshing(true);
						loadList(false, buildListEntity());
					}
				});
			}
		});

		rvActivityMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Only downward scrolls can reach the end of the list, so upward ones are ignored.
				if (dy >0){
					// This is true when the last row is on screen. For example, with 20 items, 6
					// visible children and the first visible at position 14, 6 + 14 = 20 reaches
					// the count.
					if (!isLoading && (layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition()) >= layoutManager.getItemCount()) {
						isLoading = true;
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								// With no connection, isLoading is reset here, since loadList
								// never runs to clear it.
								if (NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())) {
									loadNextPage();
								} else {
									isLoading = false;
									ToastUtil.showShortToast("哎呀！网络出了点问题");
								}
							}
						});
					}
				}
			}
		});

		rvActivityMessage.addOnItemTouchListener(new OnRecyclerItemClickListener(rvActivityMessage) {
			@Override
			public void onItemClick(RecyclerView.ViewHolder vh) {
				if (vh instanceof MessageAdapter.MessageViewHolder) {
					final MessageAdapter.MessageViewHolder holder = (MessageAdapter.MessageViewHolder) vh;
					// Every listed type except "作业消息" only shows the row text in a closable
					// dialog. A type not listed shows nothing but still goes on to the read check
					// below.
					switch (holder.contentType) {
						case "系统消息": // 系统消息
							showMessageDialog(holder.tvNoticeContent.getText().toString().trim());
							break;
						case "投票消息":
							showMessageDialog(holder.tvNoticeContent.getText().toString().trim());
							break;
						case "班级消息": // 班级消息
							showMessageDialog(holder.tvNoticeContent.getText().toString().trim());
							break;
						case "其他消息": // 其他消息
							showMessageDialog(holder.tvNoticeContent.getText().toString().trim());
							break;
						case "关联消息": // 关联消息
							showMessageDialog(holder.tvNoticeContent.getText().toString().trim());
							break;
						case "竞赛消息": // 竞赛消息
							showMessageDialog(holder.tvNoticeContent.getText().toString().trim());
							break;
						case "作业消息": // 作业消息
							// This dialog's positive button posts HomeworkMessageEvent and closes
							// this activity, rather than only dismissing the dialog.
							new MaterialDialog.Builder(MessageActivity.this)
									.title("消息内容")
									.content(holder.tvNoticeContent.getText().toString().trim())
									.onPositive(new MaterialDialog.SingleButtonCallback() {
										@Override
										public void onClick(
												@NonNull MaterialDialog dialog,
												@NonNull DialogAction which) {
											BusProvider.getInstance().post(new HomeworkMessageEvent());
											finish();
										}
									})
									.positiveText(R.string.homework_turn_to)
									.show();
							break;
						case "请假条消息": // 请假条消息
							showMessageDialog(holder.tvNoticeContent.getText().toString().trim());
							break;
						case "任务消息": // 任务消息
							showMessageDialog(holder.tvNoticeContent.getText().toString().trim());
							break;
						case "奖惩消息": // 奖惩消息
							showMessageDialog(holder.tvNoticeContent.getText().toString().trim());
							break;
						case "群组消息": // 群组消息
							showMessageDialog(holder.tvNoticeContent.getText().toString().trim());
							break;
						case "公开课消息": // 公开课消息
							showMessageDialog(holder.tvNoticeContent.getText().toString().trim());
							break;
					}
					// Only rows still marked "0" send the detail request. After a "00" reply the
					// holder is set to "1", so a second tap sends nothing.
					if ("0".equals(holder.readStatus)) {
						Subscription subscription = messageService.selectSysNoticeDetail(buildDetailEntity(holder.sysNoticeId, holder.sysNoticeMemberId))
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Subscriber<SelectSysNoticeDetailBean>() {
									@Override
									public void onCompleted() {
									}

									@Override
									public void onError(Throwable throwable) {
										ThrowableUtil.showSnackBar(throwable, rvActivityMessage);
									}

									@Override
									public void onNext(SelectSysNoticeDetailBean bean) {
										onDetailLoaded(bean);
									}

									public void onDetailLoaded(SelectSysNoticeDetailBean bean) {
										if ("00".equals(bean.getResultCd())) {
											holder.tvReadStatus.setVisibility(View.GONE);
											holder.readStatus = "1";
											// Other subscribers are told a notice was read. This
											// screen only hides the badge on this holder.
											BusProvider.getInstance().post(new SelectSysNoticeDetailEvent());
										}else if ("91".equals(bean.getResultCd())){
											ReLoginUtil.reLogin();
										}
									}
								});
						// Added to the inherited compositeSubscription so the request is tracked
						// with the activity's other subscriptions.
						compositeSubscription.add(subscription);
					}
				}
			}

			@Override
			public void onItemLongClick(RecyclerView.ViewHolder vh) {
			}
		});

	}

	private void showMessageDialog(String message) {
		new MaterialDialog.Builder(MessageActivity.this)
				.title("消息内容")
				.content(message)
				.positiveText("关闭")
				.show();
	}

	private SelectSysNoticeDetailEntity buildDetailEntity(String sysNoticeId, String sysNoticeMemberId) {
		SelectSysNoticeDetailEntity entity = new SelectSysNoticeDetailEntity();
		entity.setSysNoticeId(sysNoticeId);
		entity.setSysNoticeMemberId(sysNoticeMemberId);
		return entity;
	}

	/**
	 * Every full reload goes through here, so calling it also restarts paging from page one.
	 */
	private SelectSysNoticeListEntity buildListEntity() {
		pageNo = "1";
		SelectSysNoticeListEntity entity = new SelectSysNoticeListEntity();
		entity.setContentType(contentType);
		entity.setCurPageNo(pageNo);
		entity.setPageSize(Api.PAGESIZE);
		return entity;
	}

	/**
	 * isLoadMore chooses between appending and replacing rows, and decides how failures affect the
	 * no-data view and pageNo.
	 */
	private void loadList(final boolean isLoadMore, SelectSysNoticeListEntity entity) {
		Subscription subscription = messageService.selectSysNoticeList(entity)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<SelectSysNoticeListBean>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						// Any error clears the loading state. A failed first page shows the
						// no-data view; a failed next page keeps the rows.
						isLoading = false;
						// A failed next page undoes loadNextPage's increment, so "3" goes back to
						// "2". Page 1 is never lowered.
						if (isLoadMore && Integer.valueOf(pageNo) > 1) {
							pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
						}
						srlActivityMessage.setRefreshing(isLoading);
						if (!isLoadMore) {
							llActivityMessageNoData.setVisibility(View.VISIBLE);
						}
						adapter.setIsLoading(isLoading);
						ThrowableUtil.showSnackBar(throwable, rvActivityMessage);
					}

					@Override
					public void onNext(SelectSysNoticeListBean bean) {
						onListLoaded(bean);
					}

					public void onListLoaded(SelectSysNoticeListBean bean) {
						isLoading = false;
						srlActivityMessage.setRefreshing(isLoading);
						adapter.setIsLoading(isLoading);
						// "00" is success and "91" forces a re-login. Any other code leaves the
						// list unchanged and steps a further page back.
						if ("00".equals(bean.getResultCd())) {
							llActivityMessageNoData.setVisibility(View.GONE);
							// null data is treated as an empty page: load-more keeps the rows,
							// otherwise the no-data view is shown.
							if (bean.getData() == null) {
								if (isLoadMore) {
									showNoMoreData();
								} else {
									// A new empty list replaces any rows from an earlier filter,
									// so none remain under the no-data view.
									adapter.setList(new ArrayList<>());
									llActivityMessageNoData.setVisibility(View.VISIBLE);
								}
							} else {
								if (isLoadMore) {
									// The page is appended before the emptiness check, so an empty
									// page adds nothing and only shows the no-more-data message.
									adapter.addMoreList(bean.getData());
									if (bean.getData().isEmpty()) {
										showNoMoreData();
									}
								} else {
									adapter.setList(bean.getData());
									if (bean.getData().isEmpty()) {
										llActivityMessageNoData.setVisibility(View.VISIBLE);
									}
								}
							}
						}else if ("91".equals(bean.getResultCd())){
							ReLoginUtil.reLogin();
						}else if (isLoadMore){
							pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
						}
					}
				});
		compositeSubscription.add(subscription);
	}

	private void loadNextPage() {
		// The entity is built here rather than with buildListEntity, because that would reset
		// pageNo to "1". The counter is advanced first, so "1" becomes "2".
		pageNo = String.valueOf(Integer.valueOf(pageNo) + 1);
		SelectSysNoticeListEntity entity = new SelectSysNoticeListEntity();
		entity.setContentType(contentType);
		entity.setCurPageNo(pageNo);
		entity.setPageSize(Api.PAGESIZE);
		loadList(true, entity);
	}

	private void showNoMoreData() {
		SnackBarUtil.show(srlActivityMessage, "没有更多数据了", R.color.colorAccent);
	}

	@OnClick(R2.id.ll_message_type)
	void llActivityMessageTypeOnclick() {
		new MaterialDialog.Builder(this)
				.items(R.array.message_type)
				.itemsCallback(new MaterialDialog.ListCallback() {
					@Override
					public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
						String contentText = text.toString();
						tvMessageType.setText(contentText);
						// The tapped label is mapped to the type code sent to the service. The
						// all-messages entry and any unknown label leave contentType null.
						switch (contentText) {
							case "系统消息":// 系统消息
								contentType = "4";
								break;
							case "关联消息":// 关联消息
								contentType = "5";
								break;
							case "奖惩消息":// 奖惩消息
								contentType = "6";
								break;
							case "作业消息":// 作业消息
								contentType = "2";
								break;
							case "班级消息": // 班级消息
								contentType = "3";
								break;
							case "请假条消息": // 请假条消息
								contentType = "10";
								break;
							case "全部消息": // 全部消息
								contentType = null;
								break;
							case "竞赛消息": // 竞赛消息
								contentType = "1";
								break;
							case "任务消息": // 任务消息
								contentType = "0";
								break;
							case "群组消息": // 群组消息
								contentType = "7";
								break;
							case "公开课消息": // 公开课消息
								contentType = "8";
								break;
							case "投票消息": // 投票消息
								contentType = "9";
								break;
							default:
								contentType = null;
								break;
						}
						// A new filter always reloads from page one with the spinner shown,
						// replacing the current rows.
						srlActivityMessage.setRefreshing(true);
						loadList(false, buildListEntity());
					}
				}).show();
	}

}
