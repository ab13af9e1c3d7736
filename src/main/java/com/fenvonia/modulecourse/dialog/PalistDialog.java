/*
 * Shows one quiz item in a dialog: the question prefixed by a type tag, its options in a
 * two-column grid, and answer and analysis panels. setLearningItemListBean fills the grid and
 * installs a tap listener that builds selectOptions and passes it to the adapter after each tap.
 * The caller's submit listener can read the result through getSelectOptions. setAnswer switches to
 * a review state. Every constructor runs initView, so the bound views exist before any setter is
 * called.
 */
package com.fenvonia.modulecourse.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.librarycommon.lisenter.OnAdvanceRecyclerItemClickListener;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.R2;
import com.fenvonia.modulecourse.adapter.PalistAdapter;
import com.fenvonia.modulecourse.bean.GetTeachingRefItemLearningInfoBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PalistDialog extends Dialog
{

	@BindView(R2.id.tv_item_content)
	TextView tvItemContent;
	@BindView(R2.id.rv_palist)
	RecyclerView rvPalist;
	@BindView(R2.id.tv_item_answer)
	TextView tvItemAnswer;
	@BindView(R2.id.tv_item_analysis)
	TextView tvItemAnalysis;
	@BindView(R2.id.ll_analysis)
	LinearLayout llAnalysis;
	@BindView(R2.id.btn_cancel)
	Button btnCancel;
	@BindView(R2.id.btn_submit)
	Button btnSubmit;
	@BindView(R2.id.ll_btn)
	LinearLayout llBtn;
	@BindView(R2.id.ll_dismiss)
	LinearLayout llDismiss;
	@BindView(R2.id.btn_dismiss)
	Button btnDismiss;

	/**
	 * Starts empty, and setLearningItemListBean does not reset it.
	 */
	private String selectOptions = "";

	public PalistDialog(@NonNull Context context)
	{
		super(context, R.style.DialogStyle);
		initView();
	}

	public PalistDialog(@NonNull Context context, int themeResId)
	{
		super(context, themeResId);
		initView();
	}

	protected PalistDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
		initView();
	}

	private void initView()
	{
		// The content view must be set before binding, because the bound views are looked up in
		// the dialog window.
		setContentView(R.layout.dialog_palist);
		ButterKnife.bind(this);
	}

	public void setAnswer(String userAnswer, String itemAnalysis)
	{
		// Review state: the analysis block and dismiss row appear, and the cancel/submit row is
		// set to GONE, so it takes no space.
		llAnalysis.setVisibility(View.VISIBLE);
		llDismiss.setVisibility(View.VISIBLE);
		llBtn.setVisibility(View.GONE);
		tvItemAnswer.setText(userAnswer);
		tvItemAnalysis.setText(itemAnalysis);
	}

	public void setLearningItemListBean(final GetTeachingRefItemLearningInfoBean.LearningItemListBean dataBean)
	{
		final String type = dataBean.getItemType();
		// Type codes: "0" is single choice, "1" multiple choice and "4" true/false; any other code
		// is tagged as single choice. A null type throws NullPointerException in this switch.
		switch (type)
		{
			case "0":
				tvItemContent.setText("[单选题]" + dataBean.getItemContent());
				break;
			case "1":
				tvItemContent.setText("[多选题]" + dataBean.getItemContent());
				break;
			case "4":
				tvItemContent.setText("[判断题]" + dataBean.getItemContent());
				break;
			default:
				tvItemContent.setText("[单选题]" + dataBean.getItemContent());
				break;
		}
		// A null user answer reaches the adapter as an empty string.
		String userAnswer = "";
		if (dataBean.getUserAnswer() != null)
		{
			userAnswer = dataBean.getUserAnswer();
		}
		final PalistAdapter adapter = new PalistAdapter(getContext(), userAnswer, type);
		// Two columns, so options fill rows left to right: A B, then C D.
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
		rvPalist.setAdapter(adapter);
		rvPalist.setLayoutManager(layoutManager);
		// True/false items get two new options numbered "T" and "F" in place of the item's own
		// list; other types use getPaList as given.
		if ("4".equals(dataBean.getItemType()))
		{
			GetTeachingRefItemLearningInfoBean.LearningItemListBean.PaListBean trueOption = new GetTeachingRefItemLearningInfoBean.LearningItemListBean.PaListBean();
			trueOption.setOptionNo("T");
			GetTeachingRefItemLearningInfoBean.LearningItemListBean.PaListBean falseOption = new GetTeachingRefItemLearningInfoBean.LearningItemListBean.PaListBean();
			falseOption.setOptionNo("F");
			List list = new ArrayList();
			list.add(trueOption);
			list.add(falseOption);
			adapter.setList(list);
		}
		else
		{
			adapter.setList(dataBean.getPaList());
		}
		// Each call adds another touch listener to the RecyclerView, and each listener holds the
		// type and adapter from its own call.
		rvPalist.addOnItemTouchListener(new OnAdvanceRecyclerItemClickListener(rvPalist)
		{
			@Override
			public void onItemClick(RecyclerView.ViewHolder viewHolder)
			{
				PalistAdapter.PalistViewHolder holder = (PalistAdapter.PalistViewHolder) viewHolder;
				switch (type)
				{

					// Single choice replaces the whole selection, e.g. tapping B after A gives
					// "B".
					case "0":
						selectOptions = holder.tvSingleOptionNo.getText().toString();
						break;
					case "1":
						// a white option text marks an already selected option, so clicking it deselects
						if (Color.WHITE == holder.tvMultipleOptionNo.getCurrentTextColor())
						{
							// replace removes every occurrence of the option number, e.g. "ABC"
							// minus "B" gives "AC".
							selectOptions = selectOptions.replace(holder.tvMultipleOptionNo.getText().toString(), "");
						}
						else
						{
							// Appending keeps tap order, so C then A gives "CA", not "AC".
							selectOptions = selectOptions + holder.tvMultipleOptionNo.getText().toString();
						}
						break;
					// Type "2" and the default, which also covers "4", take one option, like
					// single choice.
					case "2":
						selectOptions = holder.tvSingleOptionNo.getText().toString();
						break;
					default:
						selectOptions = holder.tvSingleOptionNo.getText().toString();
						break;
				}
				adapter.setSelectOptions(selectOptions);
			}

			@Override
			public void onItemLongClick(RecyclerView.ViewHolder viewHolder)
			{

			}
		});
	}

	/**
	 * These setters only attach listeners; clicking a button does not dismiss the dialog unless
	 * the caller's listener does so.
	 */
	public void setOnDismissListener(View.OnClickListener listener)
	{
		btnDismiss.setOnClickListener(listener);
	}

	public void setOnCancelListener(View.OnClickListener listener)
	{
		btnCancel.setOnClickListener(listener);
	}

	public void setOnSubmitListener(View.OnClickListener listener)
	{
		btnSubmit.setOnClickListener(listener);
	}

	public String getSelectOptions()
	{
		return selectOptions;
	}

	/**
	 * Enabled and clickable are switched together.
	 */
	public void setSubmitEnabled(boolean enabled)
	{
		btnSubmit.setEnabled(enabled);
		btnSubmit.setClickable(enabled);
	}

}
