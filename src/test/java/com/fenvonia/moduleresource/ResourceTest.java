/*
 * Exercises the resource screens against seeded class resources: browsing folders per class,
 * downloading, opening and previewing files, searching by name, and counting files in My Downloads
 * by type. Before each test the download folder is emptied, storage permission is granted and the
 * member logs in, so download state does not carry over. Screens come from ScreenTest's route and
 * opened, which check the started class and destroy the screens after the test; assertOpened
 * checks the chooser that opening a file starts. Rows are found by their shown file name among the
 * rows laid out.
 */
package com.fenvonia.moduleresource;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.constant.BaseConstant;
import com.fenvonia.host.Host;
import com.fenvonia.moduleresource.activity.MyDownloadActivity;
import com.fenvonia.moduleresource.activity.ResourceActivity;
import com.fenvonia.moduleresource.activity.SearchResourceActivity;
import com.fenvonia.moduleresource.dialog.MyDownloadPhotoViewDialog;
import com.fenvonia.moduleresource.dialog.PhotoViewDialog;
import com.fenvonia.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResourceTest extends ScreenTest {

    /**
     * The app's download folder, from BaseConstant.FILE_DOWNLOAD_PATH; set anew before each test.
     */
    private File downloads;

    @Before
    public void loggedInWithEmptyDownloads() throws Exception {
        downloads = new File(BaseConstant.FILE_DOWNLOAD_PATH);
        // the download folder was fixed at the first test; the external storage stays where it is
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().getParentFile().toPath());
        downloads.mkdirs();
        // listFiles returns null when the folder cannot be listed, hence the check; a non-empty
        // subfolder would stay, as File.delete does not recurse.
        File[] files = downloads.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs("13800000001", "123456");
    }

    @Test
    public void classResourcesFoldersDownloadOpenAndPreview() throws Exception {
        ResourceActivity activity = route("/resource/ResourceActivity", ResourceActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_fragment_resource_resource);
        String screen = text(activity);
        // The first class's resources are listed at start; a file of the second class is not.
        assertTrue(screen.contains("高一(1)班") && screen.contains("高一(2)班"));
        assertTrue(screen.contains("课件") && screen.contains("实验视频.mp4") && screen.contains("上传者：王老师"));
        assertFalse(screen.contains("班级合影.png"));

        // into a folder and back
        click(row(list, "课件"));
        // Inside the folder only its files show; going back restores the top level and hides the
        // back control.
        assertTrue(text(activity).contains("第一章.pdf"));
        assertFalse(text(activity).contains("实验视频.mp4"));
        click(activity.findViewById(R.id.tv_fragment_go_back));
        assertTrue(text(activity).contains("实验视频.mp4"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_fragment_go_back).getVisibility());

        // download: counted, saved, the row says so, and the file opens
        click(row(list, "实验视频.mp4"));
        // The download is saved under a stored file name that differs from the shown name; the
        // test waits for both the file and the open prompt, then checks the server counted one
        // download of r5.
        final File saved = new File(downloads, "res_experiment.mp4");
        Host.waitFor(() -> saved.exists() && dialog() instanceof MaterialDialog && dialog().isShowing());
        assertEquals(1, resource("r5").get("downloadCount").getAsInt());
        assertTrue(text(dialog()).contains("是否立即打开？"));
        // Declining to open still marks the row as downloaded, and tapping it again opens the
        // saved file.
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.NEGATIVE));
        assertEquals("已下载", ((TextView) row(list, "实验视频.mp4").findViewById(R.id.tv_resource_download)).getText().toString());
        click(row(list, "实验视频.mp4"));
        assertOpened("res_experiment.mp4");

        // an image previews
        click(row(list, "黑板板书.png"));
        // Tapping an image resource shows it in PhotoViewDialog.
        assertTrue(dialog() instanceof PhotoViewDialog);

        // another class
        tap(activity.findViewById(R.id.rv_fragment_resource_class), 1);
        // Choosing the second class replaces the list with that class's files.
        assertTrue(text(activity).contains("班级合影.png"));
        assertFalse(text(activity).contains("实验视频.mp4"));
    }

    @Test
    public void searchByNameThenDownloadAndOpen() throws Exception {
        ResourceActivity resources = route("/resource/ResourceActivity", ResourceActivity.class);
        // The search menu item opens SearchResourceActivity, which lists resources before any
        // query.
        shadowOf(resources).clickMenuItem(R.id.search_resource);
        SearchResourceActivity search = opened(SearchResourceActivity.class);
        assertTrue(text(search).contains("课件") && text(search).contains("作业答案"));

        ((EditText) search.findViewById(R.id.et_search_resource)).setText("答案");
        click(search.findViewById(R.id.iv_search_resource_search));
        assertTrue(text(search).contains("答案.txt"));
        assertFalse(text(search).contains("课件"));

        // into a folder of the results and back: the download below reloads the results, not the folder
        RecyclerView list = search.findViewById(R.id.rv_search_resource);
        click(row(list, "作业答案"));
        click(search.findViewById(R.id.tv_resource_search_go_back));
        click(row(list, "答案.txt"));
        final File saved = new File(downloads, "res_answer.txt");
        Host.waitFor(() -> saved.exists() && dialog() instanceof MaterialDialog && dialog().isShowing());
        // Confirming the prompt opens the file; the list then shows the search results again,
        // holding both the downloaded file and the folder.
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        assertOpened("res_answer.txt");
        assertTrue(text(search).contains("已下载") && text(search).contains("作业答案"));
        click(row(list, "答案.txt"));
        assertOpened("res_answer.txt");

        // only the member's classes are searched
        ((EditText) search.findViewById(R.id.et_search_resource)).setText("复习");
        click(search.findViewById(R.id.iv_search_resource_search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_resource_no_data).getVisibility());
    }

    @Test
    public void myDownloadsCountsPerTypeAndOpens() throws Exception {
        // Six empty files with different extensions; mkdirs does nothing when the folder already
        // exists.
        for (String name : new String[]{"a.png", "b.pdf", "c.docx", "d.mp4", "e.mp3", "f.zip"}) {
            downloads.mkdirs();
            new FileOutputStream(new File(downloads, name)).close();
        }
        MyDownloadActivity activity = route("/resource/MyDownloadActivity", MyDownloadActivity.class);
        RecyclerView types = activity.findViewById(R.id.rv_my_download_type);
        // Counts are per type row: position 0 holds the png, position 1 both the pdf and the docx,
        // position 4 one file.
        assertEquals("1项", count(types, 0));
        assertEquals("2项", count(types, 1));
        assertEquals("1项", count(types, 4));
        RecyclerView files = activity.findViewById(R.id.rv_my_download_content);
        assertTrue(text(activity).contains("a.png"));
        tap(files, 0);
        assertTrue(dialog() instanceof MyDownloadPhotoViewDialog);

        // Choosing the second type swaps the content list to its two documents; tapping the first
        // opens it, checked against its shown name.
        tap(types, 1);
        assertTrue(text(activity).contains("b.pdf") && text(activity).contains("c.docx"));
        assertFalse(text(activity).contains("a.png"));
        tap(files, 0);
        assertOpened(((TextView) files.getChildAt(0)).getText().toString());
    }

    private com.google.gson.JsonObject resource(String id) {
        // Looks up the seeded resource by resourceId so its downloadCount on the server can be
        // read.
        return StubServer.find(server.seed("resource").getAsJsonArray("resources"), "resourceId", id);
    }

    private static String count(RecyclerView types, int position) {
        // Reads the count label of the type row at this child position.
        return ((TextView) types.getChildAt(position).findViewById(R.id.tv_my_download_count)).getText().toString();
    }

    /**
     * The row showing this file name.
     */
    static View row(RecyclerView list, String name) {
        // Scans only the children currently attached to the RecyclerView, so a row outside the
        // layout is not found and fails with an AssertionError; the first exact name match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_resource_file_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
