/*
 * Robolectric tests of the script list, reached either as PrompterActivity from the home make
 * entry or as the prompter tab of MainActivity. They cover adding, editing and deleting, each
 * checked both in LitePal and in the adapter's data. Rows show the newest script first, so
 * stored() sorts by id descending to line up with them. Scripts saved with Screens.script before a
 * screen starts are what that screen loads.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import static com.evdavex.nwhrszho.sddvc.Screens.click;
import static com.evdavex.nwhrszho.sddvc.Screens.clickText;
import static com.evdavex.nwhrszho.sddvc.Screens.find;
import static com.evdavex.nwhrszho.sddvc.Screens.longPress;
import static com.evdavex.nwhrszho.sddvc.Screens.next;
import static com.evdavex.nwhrszho.sddvc.Screens.row;
import static com.evdavex.nwhrszho.sddvc.Screens.script;
import static com.evdavex.nwhrszho.sddvc.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evdavex.nwhrszho.sddvc.MainActivity;
import com.evdavex.nwhrszho.sddvc.R;
import com.evdavex.nwhrszho.sddvc.adapter.TaibenAdapter;
import com.evdavex.nwhrszho.sddvc.entity.TaibenFolderItemModel;
import com.evdavex.nwhrszho.sddvc.entity.TaibenModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScriptsTest {
    private static List<TaibenModel> shown(Activity activity) {
        // Reads the adapter's list rather than the laid-out rows, so it counts every row; the cast
        // fails if the adapter is not a TaibenAdapter.
        return ((TaibenAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_main_taiben)).getAdapter()).getData();
    }

    private static List<TaibenModel> stored() {
        return LitePal.order("id desc").find(TaibenModel.class);
    }

    @Test
    public void addPutsTheNewScriptOnTopOfTheList() {
        script("开场", "大家好");
        MainActivity main = start();
        click(main.findViewById(R.id.make));
        PrompterActivity list = next(main, PrompterActivity.class);
        click(list.findViewById(R.id.btn_add));
        ModifyTaibenActivity add = next(list, ModifyTaibenActivity.class);
        ((EditText) add.findViewById(R.id.et_title)).setText("结尾");
        ((EditText) add.findViewById(R.id.et_content)).setText("谢谢大家");
        click(add.findViewById(R.id.btn_save));
        // The list was built before the add screen opened and is never restarted, so the new row
        // must reach it on return, placed first.
        assertTrue(add.isFinishing());
        assertEquals("结尾", stored().get(0).getTitle());
        assertEquals(2, shown(list).size());
        assertEquals("谢谢大家", shown(list).get(0).getContent());
    }

    @Test
    public void editingARowFromTheTabUpdatesItAndReloadsTheList() {
        TaibenModel older = script("开场", "大家好");
        script("结尾", "谢谢大家");
        MainActivity main = start();
        click(main.findViewById(R.id.tab_prompter));
        // Row 1 is the older script, since the newest comes first.
        click(row(main, 1));
        ModifyTaibenActivity edit = next(main, ModifyTaibenActivity.class);
        EditText content = edit.findViewById(R.id.et_content);
        assertEquals("大家好", content.getText().toString());
        content.setText("各位好");
        click(edit.findViewById(R.id.btn_save));
        assertEquals("各位好", LitePal.find(TaibenModel.class, older.getId()).getContent());
        assertEquals(2, stored().size());
        // The edited row stays at position 1; editing does not move it to the top.
        assertEquals("各位好", shown(main).get(1).getContent());
    }

    @Test
    public void confirmedDeleteRemovesTheScriptItsFolderItemsAndItsRow() {
        script("开场", "大家好");
        TaibenModel newer = script("结尾", "谢谢大家");
        TaibenFolderItemModel item = new TaibenFolderItemModel();
        // A folder item points at the script that gets deleted. Because it is the only folder
        // item, its table must be empty afterwards.
        item.setTaibenId(newer.getId());
        item.save();
        PrompterActivity list = openList();
        longPress(row(list, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 0 is the newer script, so the confirmation names 结尾.
        assertNotNull(find(dialog.getWindow().getDecorView(), "确定删除结尾？"));
        clickText(dialog.getWindow().getDecorView(), "确定");
        assertNull(LitePal.find(TaibenModel.class, newer.getId()));
        assertTrue(LitePal.order("id").find(TaibenFolderItemModel.class).isEmpty());
        assertEquals(1, shown(list).size());
        assertEquals("开场", shown(list).get(0).getTitle());
    }

    @Test
    public void cancelledDeleteFromTheListOrTheTabKeepsTheScript() {
        script("开场", "大家好");
        script("结尾", "谢谢大家");
        MainActivity main = start();
        click(main.findViewById(R.id.tab_prompter));
        // The same long press is tried on the standalone list and on the tab. Each must show the
        // dialog rather than open the editor.
        for (Activity list : new Activity[]{openList(), main}) {
            longPress(row(list, 0));
            assertNull(shadowOf(list).getNextStartedActivity());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
            // Cancelling deletes nothing, either from the store or from the screen.
            assertEquals(2, stored().size());
            assertEquals(2, shown(list).size());
        }
    }

    /**
     * Package-private so that ScriptOptionsTest can reach the list the same way.
     */
    static PrompterActivity openList() {
        MainActivity main = start();
        click(main.findViewById(R.id.make));
        return next(main, PrompterActivity.class);
    }
}
