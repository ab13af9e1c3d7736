/*
 * Feeds a RecyclerView with class vote rows followed by one footer row, and lets the user cast a
 * vote from a row. setList or addMoreList fills the shared votes list, getItemCount and
 * getItemViewType add the footer at the end, and changeMoreStatus decides whether that footer
 * shows its load-more views. Tapping a row's vote button calls showVoteOptions, which fetches the
 * vote's options, shows a choice dialog and passes the first character of each chosen label to
 * submitVote. Both requests share the progressDialog field and register their subscriptions with
 * the hosting BaseActivity, so context must be one.
 */
package com.fenvonia.moduleclass.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.activity.ClassDetailVoteDetailActivity;
import com.fenvonia.moduleclass.bean.PostVoteEntity;
import com.fenvonia.moduleclass.bean.SearchVoteBaseEntity;
import com.fenvonia.moduleclass.bean.SelectSingleVoteEntity;
import com.fenvonia.moduleclass.bean.VoteOptionBaseEntity;
import com.fenvonia.moduleclass.constant.ClassService;
import com.fenvonia.moduleclass.entity.PostVoteFormEntity;
import com.fenvonia.moduleclass.entity.SelectSingleVoteFormEntity;
import com.fenvonia.moduleclass.event.ClassDetailVoteEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoteAdapter extends RecyclerView.Adapter {

    /**
     * Taken in setList and used to start the detail activity, to build dialogs and, cast to
     * BaseActivity, to hold request subscriptions.
     */
    private Context context;
    /**
     * The last list passed to setList, kept per adapter so that a new list screen shows no votes
     * of the class before it.
     */
    private List<SearchVoteBaseEntity> votes;
    /**
     * Taken in setList and used for the selectSingleVote and postVote requests.
     */
    private ClassService classService;
    /**
     * Created by showVoteOptions and shown again by submitVote, so submitVote needs
     * showVoteOptions to have run first on this adapter.
     */
    private MaterialDialog progressDialog;
    /**
     * Footer state read in onBindViewHolder. It starts at PULLUP_LOAD_MORE, so the footer shows
     * until changeMoreStatus changes it.
     */
    private int loadMoreStatus = PULLUP_LOAD_MORE;
    /**
     * These two values serve both as footer states for loadMoreStatus and as view types:
     * PULLUP_LOAD_MORE marks a vote row and LOADING_MORE_COMPLETE the footer row.
     */
    public final static int PULLUP_LOAD_MORE = 0;
    public final static int LOADING_MORE_COMPLETE = 1;

    /**
     * Keeps the caller's list object itself, which addMoreList later grows, and redraws every row.
     * Context and service are taken here too, so this must run before any row is bound or clicked.
     */
    public void setList(List<SearchVoteBaseEntity> votes, Context context, ClassService classService){
        this.context = context;
        this.classService = classService;
        this.votes = votes;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setList and announces only the new range, which starts at the
     * old size. With 10 votes and 5 new ones, items 10 to 14 are inserted and the footer moves
     * from position 10 to 15.
     */
    public void addMoreList(List<SearchVoteBaseEntity> list){
        this.votes.addAll(list);
        notifyItemRangeInserted(votes.size() - list.size(), list.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The last adapter position is the footer. With 3 votes getItemCount is 4, so position 3
        // gets LOADING_MORE_COMPLETE and positions 0 to 2 get PULLUP_LOAD_MORE.
        if (position + 1 == getItemCount()) {
            return LOADING_MORE_COMPLETE;
        }
        return PULLUP_LOAD_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Vote rows inflate item_vote and the footer inflates item_foot_refresh. attachToRoot is
        // false because the RecyclerView adds the view itself.
        if(viewType == PULLUP_LOAD_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote, parent, false);
            return new VoteViewHolder(view);
        }
        else if(viewType == LOADING_MORE_COMPLETE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_refresh, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Vote rows read votes by adapter position, which equals the list index because the footer
        // comes after the last vote.
        if (holder instanceof VoteViewHolder) {
            VoteViewHolder voteHolder = (VoteViewHolder) holder;
            voteHolder.tvClassDetailVoteName.setText(votes.get(position).getVoteTitle());
            // The period shows as the start and end values joined by "~".
            voteHolder.tvClassDetailVoteTime.setText(votes.get(position).getStartTime()+"~"+votes.get(position).getEndTime());
            // The vote button shows only when voteStatus is "0", isFinish is "投票中" and joinType is
            // "1". Otherwise it is set to GONE, so a recycled row never keeps the button from an
            // earlier vote.
            if("0".equals(votes.get(position).getVoteStatus()) && "投票中".equals(votes.get(position).getIsFinish())&& "1".equals(votes.get(position).getJoinType()) && !("未开始".equals(votes.get(position).getIsFinish()))) {
                voteHolder.tvClassDetailVoteGoVote.setVisibility(View.VISIBLE);
                voteHolder.tvClassDetailVoteGoVote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when this row was bound to pick the vote id
                        // and the member id.
                        showVoteOptions(votes.get(position).getVoteId(), votes.get(position).getVoteMemberId());
                    }
                });
            } else {
                voteHolder.tvClassDetailVoteGoVote.setVisibility(View.GONE);
            }
            // Tapping anywhere on the row opens ClassDetailVoteDetailActivity with the vote id
            // under the "voteId" extra.
            voteHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, ClassDetailVoteDetailActivity.class);
                    intent.putExtra("voteId", votes.get(position).getVoteId());
                    context.startActivity(intent);
                }
            });
            voteHolder.voteId = votes.get(position).getVoteId();
        } else if(holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // PULLUP_LOAD_MORE expands the footer, LOADING_MORE_COMPLETE collapses it, and any
            // other status leaves the row as it was.
            switch (loadMoreStatus){
                case PULLUP_LOAD_MORE:
                    footHolder.setVisibility(true);
                    break;

                case LOADING_MORE_COMPLETE:
                    footHolder.setVisibility(false);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Holds one vote row. ButterKnife.bind fills the annotated fields through
     * VoteAdapter$VoteViewHolder_ViewBinding, and rootView keeps the whole row for the click that
     * opens the detail screen.
     */
    public static class VoteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_class_detail_vote_icon)
        ImageView ivClassDetailVoteIcon;
        @BindView(R.id.tv_class_detail_vote_name)
        TextView tvClassDetailVoteName;
        @BindView(R.id.tv_class_detail_vote_type)
        TextView tvClassDetailVoteType;
        @BindView(R.id.tv_class_detail_vote_time)
        TextView tvClassDetailVoteTime;
        @BindView(R.id.tv_class_detail_vote_go_vote)
        TextView tvClassDetailVoteGoVote;
        /**
         * Set to the row's vote id on every bind.
         */
        public String voteId;
        private View rootView;

        public VoteViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer row with a progress bar and a text view, shown or collapsed through setVisibility.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_load_more)
        ProgressBar pbLoadMore;
        @BindView(R.id.tv_load_more)
        TextView tvLoadMore;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Besides toggling visibility, this resizes the row's RecyclerView layout params. Visible
         * means full width and wrapped height; hidden means 0 by 0, so the collapsed footer takes
         * no room in the list. setLayoutParams applies the changed sizes.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param=(RecyclerView.LayoutParams)itemView.getLayoutParams();
            if (isVisible) {
                param.height= ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width=ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height=0;
                param.width=0;
            }
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Shows a spinner that a touch outside cannot close, then requests the vote's details by id on
     * an io thread and handles the reply on the main thread. voteId and voteMemberId are final so
     * that the dialog callbacks can pass them on to submitVote.
     */
    private void showVoteOptions(final String voteId, final String voteMemberId){
        progressDialog = new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(false)
                .content("请稍后...")
                .progress(true, 0)
                .show();
        SelectSingleVoteFormEntity entity = new SelectSingleVoteFormEntity();
        entity.setVoteId(voteId);
        // Collects the option labels for the choice dialog. It is filled only when the reply code
        // is "00".
        final ArrayList<String> options = new ArrayList<>();
        Subscription subscription = classService.selectSingleVote(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors close the spinner and show a toast.
                        progressDialog.dismiss();
                        ThrowableUtil.showToast(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted item must be a SelectSingleVoteEntity, or the cast throws.
                        showOptions((SelectSingleVoteEntity)o);
                    }

                    public void showOptions(final SelectSingleVoteEntity entity) {
                        // The spinner closes whatever the result code is. Codes other than "00"
                        // and "91" then show nothing more.
                        progressDialog.dismiss();
                        if ("00".equals(entity.getResultCd())){
                            for(VoteOptionBaseEntity option : entity.getVoteOptionList()) {
                                // Each label is the option number, ": " and the content. For
                                // example, optionNo A and content Red give "A: Red", and the
                                // dialogs later take the choice from the label's first character.
                                options.add(option.getOptionNo() + ": " + option.getOptionContent());
                            }
                            // voteType "1" means pick one, "2" means pick exactly two, and any
                            // other value is read as the number of options to pick.
                            switch (entity.getVoteBase().getVoteType()){
                                case "1":
                                    // autoDismiss is off, so the dialog stays open until a
                                    // callback dismisses it. This lets a rejected selection keep
                                    // it on screen.
                                    new MaterialDialog.Builder(context)
                                            .title(entity.getVoteBase().getVoteTitle())
                                            .content("（单选）")
                                            .autoDismiss(false)
                                            .items(options)
                                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                                @Override
                                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                                    // With -1 as the initial index nothing is
                                                    // preselected. An empty selection gets a toast and
                                                    // false, which keeps the dialog open.
                                                    if(TextUtils.isEmpty(text)){
                                                        ToastUtil.showShortToast("请选择");
                                                        return false;
                                                    }
                                                    dialog.dismiss();
                                                    // Sends the first character of the chosen label; "B:
                                                    // Blue" gives "B".
                                                    submitVote(false, String.valueOf(new StringBuilder().append(text.subSequence(0, 1))), voteId, voteMemberId);
                                                    return true;
                                                }
                                            })
                                            .positiveText("提交")
                                            .negativeText("弃权")
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                    // The negative button abstains: submitVote gets an
                                                    // empty option string and the give-up flag.
                                                    submitVote(true, "", voteId, voteMemberId);
                                                }
                                            })
                                            .show();
                                    break;
                                case "2":
                                    new MaterialDialog.Builder(context)
                                            .title(entity.getVoteBase().getVoteTitle())
                                            .content("（双选）")
                                            .autoDismiss(false)
                                            .items(options)
                                            .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                                                @Override
                                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                                    // Accepts exactly two choices. More than two gets
                                                    // the at-most-two toast, fewer gets the pick-two
                                                    // toast, and both return false so the dialog stays.
                                                    // Picking "A: Red" and "C: Green" builds "AC".
                                                    if(which.length<=2) {
                                                        StringBuilder sb = new StringBuilder();
                                                        for (int i = 0; i < which.length; i++) {
                                                            sb.append(text[i].subSequence(0, 1));
                                                        }
                                                        if (sb.length() == 2) {
                                                            dialog.dismiss();
                                                            submitVote(false, String.valueOf(sb), voteId, voteMemberId);
                                                            return true;
                                                        } else {
                                                            ToastUtil.showShortToast("要选2个哦");
                                                            return false;
                                                        }
                                                    } else {
                                                        ToastUtil.showShortToast("最多选2个");
                                                        return false;
                                                    }
                                                }
                                            })
                                            .positiveText("提交")
                                            .negativeText("弃权")
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                    submitVote(true, "", voteId, voteMemberId);
                                                }
                                            })
                                            .show();
                                    break;
                                default:
                                    new MaterialDialog.Builder(context)
                                            .title(entity.getVoteBase().getVoteTitle())
                                            .autoDismiss(false)
                                            .content("（多选）" + "选"+entity.getVoteBase().getVoteType()+"个")
                                            .items(options)
                                            .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                                                @Override
                                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                                    // Same check as the two-choice dialog, but the count
                                                    // comes from voteType parsed as an integer. With
                                                    // voteType "3", three choices such as A, B and D
                                                    // build "ABD" and are submitted, while two or four
                                                    // choices get a toast and keep the dialog open.
                                                    if(which.length<=Integer.valueOf(entity.getVoteBase().getVoteType())) {
                                                        StringBuilder sb = new StringBuilder();
                                                        for (int i = 0; i < which.length; i++) {
                                                            sb.append(text[i].subSequence(0, 1));
                                                        }
                                                        if (sb.length() == Integer.valueOf(entity.getVoteBase().getVoteType())) {
                                                            dialog.dismiss();
                                                            submitVote(false, String.valueOf(sb), voteId, voteMemberId);
                                                            return true;
                                                        } else {
                                                            ToastUtil.showShortToast("要选"+entity.getVoteBase().getVoteType()+"个哦");
                                                            return false;
                                                        }
                                                    } else {
                                                        ToastUtil.showShortToast("最多选"+entity.getVoteBase().getVoteType()+"个");
                                                        return false;
                                                    }
                                                }
                                            })
                                            .positiveText("提交")
                                            .negativeText("弃权")
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                    submitVote(true, "", voteId, voteMemberId);
                                                }
                                            })
                                            .show();
                                    break;
                            }
                        }else if("91".equals(entity.getResultCd())){
                            // Result code "91" sends the user to log in again instead of showing
                            // options.
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        ((BaseActivity) context).compositeSubscription.add(subscription);
    }

    /**
     * Re-shows the spinner from showVoteOptions, builds the post form and sends it. options holds
     * one character per chosen option and is split back into single-character strings, so "AC"
     * becomes ["A", "C"].
     */
    private void submitVote(boolean isGiveUp, String options, String voteId, String voteMemberId) {
        progressDialog.show();
        List<String> voteOptions = new ArrayList<>();
        PostVoteFormEntity entity = new PostVoteFormEntity();
        entity.setVoteId(voteId);
        entity.setVoteMemberId(voteMemberId);
        // An abstention sends isGiveup "2" with a list holding one empty string. A normal vote
        // sends an empty isGiveup and the split options.
        if(isGiveUp){
            voteOptions.add("");
            entity.setIsGiveup("2");
            entity.setOptionNoList(voteOptions);
        } else {
            for (int i=0; i<options.length(); i++) {
                voteOptions.add(options.substring(i, i+1));
            }
            entity.setIsGiveup("");
            entity.setOptionNoList(voteOptions);
        }
        Subscription subscription = classService.postVote(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ThrowableUtil.showToast(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted item must be a PostVoteEntity, or the cast throws.
                        handleResult((PostVoteEntity)o);
                    }

                    public void handleResult(PostVoteEntity entity){
                        progressDialog.dismiss();
                        // On success, posts ClassDetailVoteEvent("1") on the shared bus for
                        // subscribers elsewhere, then confirms with a toast. Code "91" forces a
                        // new login, and any other code shows the server's message.
                        if("00".equals(entity.getResultCd())){
                            BusProvider.getInstance().post(new ClassDetailVoteEvent("1"));
                            ToastUtil.showShortToast("投票成功！");
                        }else if("91".equals(entity.getResultCd())){
                            ReLoginUtil.reLogin();
                        } else {
                            ToastUtil.showShortToast(entity.getResultMsg());
                        }
                    }
                });
        ((BaseActivity) context).compositeSubscription.add(subscription);
    }

    @Override
    public int getItemCount() {
        // Counts one extra item for the footer. Before setList supplies a list there are no items
        // at all, not even the footer.
        return votes == null ? 0 : votes.size()+1;
    }

    /**
     * Takes PULLUP_LOAD_MORE or LOADING_MORE_COMPLETE to show or collapse the footer. It redraws
     * every row, not only the footer.
     */
    public void changeMoreStatus(int status) {
        loadMoreStatus = status;
        notifyDataSetChanged();
    }
}
