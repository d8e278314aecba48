/*
 * Takes the trimmed text from the field, rejects it when empty, then sends it as "content" to
 * "api/feedback" through r, showing a loading dialog until a reply or an error arrives. A reply
 * code of 200 closes the screen; any other code or an error leaves the text in place so the user
 * can send again.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.evdavex.nwhrszho.sddvc.R;
import com.evdavex.nwhrszho.sddvc.base.BaseActivity;
import com.evdavex.nwhrszho.sddvc.entity.PolicyModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h_2;

import e.a.a.g.a;

import j.f.i.r;
import j.f.i.t;

/**
 * Sends the user's feedback to the app's server and says whether it arrived.
 */
public class FeedbackActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.et_content);
        findViewById(R.id.btn_send).setOnClickListener(v -> send(content.getText().toString().trim()));
    }

    private void send(String text) {
        // The text is trimmed before this check, so whitespace-only input also stops here without
        // a request.
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading("提交中...");
        t request = r.q("api/feedback");
        request.t("content", text);
        // The reply is read as a PolicyModel, and only its code is used here.
        request.b(PolicyModel.class).g(h_2.c(this)).a(new a<PolicyModel>() {
            @Override
            public void e(PolicyModel result) {
                // Both the reply and the error path hide the loading dialog, so it never stays
                // open after either.
                hideLoading();
                if (result.code == 200) {
                    Toast.makeText(FeedbackActivity.this, "反馈已提交，谢谢！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(FeedbackActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void a() {
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                Toast.makeText(FeedbackActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
