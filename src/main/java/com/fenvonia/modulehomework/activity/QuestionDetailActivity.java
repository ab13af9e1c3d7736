/*
 * Shows a homework's questions as pages of a ViewPager, one fragment for each entry of the
 * itemTypeList intent extra, and opens on the page given by the currentPage extra. Each type
 * string picks a fragment class, and every fragment receives its own index and the total number of
 * questions as arguments. A page-change listener keeps nextPage one ahead of the position being
 * scrolled, and the toolbar's next-question item reads that value to jump forward or to report
 * that the last question has been reached.
 */
package com.fenvonia.modulehomework.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.fragment.CommonQuestionFragment;
import com.fenvonia.modulehomework.fragment.JudgeQuestionFragment;
import com.fenvonia.modulehomework.fragment.MultipleSelectQuestionFragment;
import com.fenvonia.modulehomework.fragment.SingleSelectQuestionFragment;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends BaseActivity {
    @BindView(R.id.tb_question_detail)
    Toolbar tbQuestionDetail;
    @BindView(R.id.vp_question_detail)
    ViewPager vpQuestionDetail;
    /**
     * Built once by initPages and served by the pager adapter at the same positions as
     * itemTypeList.
     */
    private List<Fragment> fragments;
    private List<String> itemTypeList;
    /**
     * Set only in onPageScrolled and read by onOptionsItemSelected.
     */
    private int nextPage;
    private int prevPage;

    private int currentPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);
        tbQuestionDetail.setTitle("答题");
        setSupportActionBar(tbQuestionDetail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        itemTypeList = getIntent().getStringArrayListExtra("itemTypeList");
        // With no currentPage extra the pager opens on the first question.
        currentPage = getIntent().getIntExtra("currentPage",0);
        initPages(itemTypeList);
        // This runs after initPages has set the adapter, so the index can be applied; false
        // switches without the scroll animation.
        vpQuestionDetail.setCurrentItem(currentPage,false);
    }

    private void initPages(List<String> itemList) {
        fragments = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            String itemType = itemList.get(i);
            // "0", "1" and "4" each have their own fragment class; any other type, such as "2",
            // falls through to CommonQuestionFragment.
            switch (itemType) {
                //@ItemType  ItemId 0, 单选   1, 多选   4，判断
                case "0"://单选
                    SingleSelectQuestionFragment singleSelectQuestionFragment = new SingleSelectQuestionFragment();
                    Bundle singleSelectBundle = new Bundle();
                    // Each fragment learns its place and the total; the third of five questions
                    // gets currentPage 2 and sizeAllQuestion 5.
                    singleSelectBundle.putInt("currentPage",i);
                    singleSelectBundle.putInt("sizeAllQuestion",itemList.size());
                    singleSelectQuestionFragment.setArguments(singleSelectBundle);
                    fragments.add(singleSelectQuestionFragment);
                    break;
                case "1": //多选
                    MultipleSelectQuestionFragment multipleSelectQuestionFragment = new MultipleSelectQuestionFragment();
                    Bundle multipleSelectBundle = new Bundle();
                    multipleSelectBundle.putInt("currentPage",i);
                    multipleSelectBundle.putInt("sizeAllQuestion",itemList.size());
                    multipleSelectQuestionFragment.setArguments(multipleSelectBundle);
                    fragments.add(multipleSelectQuestionFragment);
                    break;
                case "4": //判断题
                    JudgeQuestionFragment judgeQuestionFragment = new JudgeQuestionFragment();
                    Bundle judgeBundle = new Bundle();
                    judgeBundle.putInt("currentPage",i);
                    judgeBundle.putInt("sizeAllQuestion",itemList.size());
                    judgeQuestionFragment.setArguments(judgeBundle);
                    fragments.add(judgeQuestionFragment);
                    break;
                default:
                    CommonQuestionFragment commonQuestionFragment = new CommonQuestionFragment();
                    Bundle commonQuestionBundle = new Bundle();
                    commonQuestionBundle.putInt("currentPage",i);
                    commonQuestionBundle.putInt("sizeAllQuestion",itemList.size());
                    commonQuestionFragment.setArguments(commonQuestionBundle);
                    fragments.add(commonQuestionFragment);
                    break;
            }
        }
        // The adapter returns the fragments built above, so the page count equals the number of
        // entries in itemTypeList.
        vpQuestionDetail.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public long getItemId(int position) {
                // The ID is the page position, which stays stable across activity recreation.
                return position;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        vpQuestionDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost page on screen, so while swiping from page 1 to page 2
                // it stays 1 and nextPage stays 2.
                nextPage=position+1;
                prevPage=position-1;
            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_question_next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next_question){
                // With 5 questions and page 4 shown, nextPage is 5, which is not below 5, so the
                // user is told this is the last question instead.
                if (nextPage<itemTypeList.size()){
                    vpQuestionDetail.setCurrentItem(nextPage,false);
                }else{
                    ToastUtil.showShortToast("已经是最后一题了");
                }
        }
        // The call still goes to the superclass for every item, including the next-question item.
        return super.onOptionsItemSelected(item);
    }
}
