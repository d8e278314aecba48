/*
 * One screen both adds and edits scripts: id 0, or no extra, means a new TaibenModel, and any
 * other id loads that row. Save copies both fields into the model, stores it with LitePal, posts a
 * RefreshMainEvent on EventBus and closes the screen.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.evdavex.nwhrszho.sddvc.R;
import com.evdavex.nwhrszho.sddvc.base.BaseActivity;
import com.evdavex.nwhrszho.sddvc.entity.RefreshMainEvent;
import com.evdavex.nwhrszho.sddvc.entity.TaibenModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Adds a script, or edits the one whose id it is given, and tells the lists when it is saved.
 */
public class ModifyTaibenActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_taiben;
    }

    @Override
    protected void initView() {
        long id = getIntent().getLongExtra("id", 0);
        // The save listener captures this same model object, so saving an edit updates the loaded
        // row rather than adding a new one.
        TaibenModel model = id == 0 ? new TaibenModel() : LitePal.find(TaibenModel.class, id);
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(id == 0 ? "添加台本" : "编辑台本");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText title = findViewById(R.id.et_title);
        EditText content = findViewById(R.id.et_content);
        title.setText(model.getTitle());
        content.setText(model.getContent());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            model.setTitle(title.getText().toString());
            model.setContent(content.getText().toString());
            model.save();
            // A new script's id exists only after save, so the "Create" event that carries it must
            // be built after model.save(); edits send "Refresh" with id 0.
            EventBus.getDefault().post(id == 0 ? new RefreshMainEvent("Create", model.getId()) : new RefreshMainEvent("Refresh"));
            finish();
        });
    }

    public static final class Companion {
        /**
         * Sends no id extra, so initView reads 0 and opens in add mode.
         */
        public void startAdd(Context context) {
            context.startActivity(new Intent(context, ModifyTaibenActivity.class));
        }

        public void startEdit(Context context, long id) {
            context.startActivity(new Intent(context, ModifyTaibenActivity.class).putExtra("id", id));
        }
    }
}
