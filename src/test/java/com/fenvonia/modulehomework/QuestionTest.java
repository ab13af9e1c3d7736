/*
 * Works through the question screen of the open homework hc4: answering each kind of question,
 * adding a photo by way of the permission request, camera and crop, the list of unanswered
 * questions, the final submit, the read-only view past the deadline, leaving during a submit, and
 * dragging the sliding answer panel. question(index) goes from the homework tab through hc4's
 * detail to the question at that position. result() and answers() look up the server's seeded
 * result for hc4 on each call, so they always show the latest saved answers.
 */
package com.fenvonia.modulehomework;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.modulehomework.activity.HomeworkDetailActivity;
import com.fenvonia.modulehomework.activity.QuestionDetailActivity;
import com.fenvonia.modulehomework.view.SlidingUpLayout;
import com.fenvonia.server.StubServer;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuestionTest extends HomeworkAppTest {

    @Test
    public void questionsOfEachKindAreAnsweredAndTheLastOffersToSubmit() throws Exception {
        // Index 3 is the fourth question, the free answer i4.
        QuestionDetailActivity q = question(3);
        type(q, R.id.et_common_question_submit_content, "两个量的对应关系");
        // The permissions are denied first, so choosing the camera has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(q.findViewById(R.id.iv_common_question_submit_take_picture));
        click(dialog().findViewById(R.id.tv_camera));
        // once granted, the camera opens, and nothing else since the request
        ShadowActivity.PermissionsRequest asked = shadowOf(q).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        q.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(q).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(q).peekNextStartedActivityForResult().intent.getAction());
        // A camera result of RESULT_OK with an empty intent leads on to the UCrop activity.
        shadowOf(q).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(q).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // A real PNG from the stub files is handed back as the crop output, so the upload has a
        // file to send.
        File cropped = new File(q.getCacheDir(), "cropped.png");
        Files.copy(Paths.get("stubs/seed/files/q1.png"), cropped.toPath());
        shadowOf(q).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        click(q.findViewById(R.id.tv_common_question_submit));
        // The upload and the saving of the answer happen asynchronously, so waitFor polls until i4
        // is stored.
        waitFor(() -> answers().has("i4"));
        assertEquals("两个量的对应关系", answers().getAsJsonObject("i4").get("answerContent").getAsString());
        // The stored image is the server path of the uploaded file.
        assertTrue(answers().getAsJsonObject("i4").get("answerImage").getAsString().contains("/files/upload_"));

        // after the last question: what is unanswered, a tap goes there
        MaterialDialog unanswered = (MaterialDialog) dialog();
        // After the last question, a dialog lists questions 1 to 3, which are still unanswered.
        assertTrue(text(unanswered).contains("第1题\n第2题\n第3题\n"));
        ListView items = unanswered.getListView();
        // Tapping the first entry jumps to question 1; idle lets the jump finish.
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        // The option at position 1 is stored as "B".
        tap(list(q, R.id.rv_single_select_question_option), 1);
        assertEquals("B", answers().getAsJsonObject("i1").get("optionNo").getAsString());

        // Submitting a multiple-choice answer with nothing chosen is refused.
        click(q.findViewById(R.id.tv_multiple_select_question_submit_answer));
        assertTrue(text(q).contains("至少选择一个答案"));
        // C is tapped before A, yet "AC" is stored, so the letters are stored in option order
        // rather than tap order.
        tap(list(q, R.id.rv_multiple_select_question_option), 2);
        tap(list(q, R.id.rv_multiple_select_question_option), 0);
        click(q.findViewById(R.id.tv_multiple_select_question_submit_answer));
        assertEquals("AC", answers().getAsJsonObject("i2").get("optionNo").getAsString());

        // Tapping true on the judge question stores "T".
        click(q.findViewById(R.id.tv_judge_select_question_true));
        assertEquals("T", answers().getAsJsonObject("i3").get("optionNo").getAsString());

        // all answered: the last question offers to submit
        click(q.findViewById(R.id.tv_common_question_submit));
        MaterialDialog submit = (MaterialDialog) dialog();
        assertTrue(text(submit).contains("您已完成所有题目！"));
        // The positive button submits the whole homework, so the server's status goes from "0" to
        // "1".
        click(submit.getActionButton(DialogAction.POSITIVE));
        assertEquals("1", result().get("status").getAsString());
        assertTrue(text(q).contains("作业提交成功！"));
        // As with the detail screen, the screen finishes in a step that one second of main-looper
        // time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(q.isFinishing());
    }

    @Test
    public void pastTheDeadlineQuestionsAreReadOnlyWithTheRightAnswerAndAnalysis() throws Exception {
        BaseActivity tab = homeworkTab();
        click(tab.findViewById(R.id.tv_homework_old));
        // Row 0 of the old list is the marked homework hc2, which is past its deadline.
        tap(list(tab, R.id.rv_fragment_homework), 0);
        tap(list(next(HomeworkDetailActivity.class), R.id.rv_homework_detail_question), 3);
        QuestionDetailActivity q = next(QuestionDetailActivity.class);
        String text = text(q);
        assertTrue(text, text.contains("你的答案：\n一种对应关系。\n正确答案：\n一个量随另一个量确定地变化。\n解析：\n从对应关系理解函数。\n"));
        assertTrue(text.contains("你的答案：\nF\n正确答案：\nT\n解析：\n《静夜思》是李白的诗。\n"));
        // Past the deadline, both the submit control and the photo control are hidden.
        assertEquals(View.GONE, q.findViewById(R.id.tv_common_question_submit).getVisibility());
        assertEquals(View.GONE, q.findViewById(R.id.iv_common_question_submit_take_picture).getVisibility());

        // Tapping an answer on the read-only screen leaves the stored "F" unchanged.
        click(q.findViewById(R.id.tv_judge_select_question_true));
        JsonObject answers = StubServer.find(server.seed("homework").getAsJsonArray("results"), "homeworkClassId", "hc2").getAsJsonObject("answers");
        assertEquals("F", answers.getAsJsonObject("i3").get("optionNo").getAsString());
    }

    @Test
    public void leavingRightAfterTheSubmitDoesNotCrash() throws Exception {
        tap(list(homeworkTab(), R.id.rv_fragment_homework), 0);
        HomeworkDetailActivity detail = next(HomeworkDetailActivity.class);
        // With i1 to i3 answered beforehand, answering i4 completes the homework, and the dialog
        // that follows offers the submit.
        for (String item : new String[]{"i1", "i2", "i3"}) {
            answers().add(item, new JsonObject());
        }
        tap(list(detail, R.id.rv_homework_detail_question), 3);
        // The intent that the tap started is used to build a second screen under the test's own
        // controller, so the test can take it down whenever it chooses.
        ActivityController<QuestionDetailActivity> c = Robolectric.buildActivity(QuestionDetailActivity.class, started()).setup();
        idle();
        type(c.get(), R.id.et_common_question_submit_content, "两个量的对应关系");
        click(c.get().findViewById(R.id.tv_common_question_submit));
        waitFor(() -> answers().has("i4"));
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals("1", result().get("status").getAsString());
        // The screen is destroyed right after the submit, then the delayed step runs; the test
        // passes as long as nothing throws.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(qualifiers = "w470dp-h320dp")
    public void theAnswerPanelFollowsTheFingerAndOpensAtTheTop() throws Exception {
        SlidingUpLayout layout = question(3).findViewById(R.id.supl_common_question);
        // Child 1 is the handle and child 2 the panel, and the handle's bottom edge sits on the
        // panel's top.
        View handle = layout.getChildAt(1);
        View panel = layout.getChildAt(2);
        int top = panel.getTop();
        // Down at top + 5 and a move to top - 15 is a drag of 20 pixels upwards, so the panel and
        // the handle's bottom both move up by exactly 20.
        touch(layout, MotionEvent.ACTION_DOWN, 5, top + 5);
        touch(layout, MotionEvent.ACTION_MOVE, 5, top - 15);
        assertEquals(top - 20, panel.getTop());
        assertEquals(top - 20, handle.getBottom());
        touch(layout, MotionEvent.ACTION_UP, 5, top - 15);

        // A drag from the middle of the handle to y = 5 and a release opens the panel fully, with
        // the handle at the top and the panel right below it.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        touch(layout, MotionEvent.ACTION_DOWN, x, handle.getTop() + 5);
        touch(layout, MotionEvent.ACTION_MOVE, x, 5);
        touch(layout, MotionEvent.ACTION_UP, x, 5);
        assertEquals(0, handle.getTop());
        assertEquals(handle.getHeight(), panel.getTop());
    }

    private static void touch(View view, int action, float x, float y) {
        // Each event is a new single-pointer event with the same down and event time and no meta
        // state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** m1's result of 函数练习 (hc4), as the server keeps it. */
    private JsonObject result() {
        // find returns the live seed object, so the values read here are whatever the server has
        // saved.
        return StubServer.find(server.seed("homework").getAsJsonArray("results"), "homeworkClassId", "hc4");
    }

    private JsonObject answers() {
        return result().getAsJsonObject("answers");
    }

    /** The open homework 函数练习 at the given question. */
    private QuestionDetailActivity question(int index) throws InterruptedException {
        BaseActivity tab = homeworkTab();
        tap(list(tab, R.id.rv_fragment_homework), 0);
        HomeworkDetailActivity detail = next(HomeworkDetailActivity.class);
        tap(list(detail, R.id.rv_homework_detail_question), index);
        return next(QuestionDetailActivity.class);
    }
}
