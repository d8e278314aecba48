/*
 * Lists saved scripts (TaibenModel rows read through LitePal, newest id first) and sends every
 * list or add-button click through showAd before acting on it. Each click stores an action code in
 * pendingAction, along with the clicked model and, for a long press, its position. onAdClosed
 * later reads those fields on the UI thread and opens the add or edit screen, the per-item menu or
 * a delete confirmation, then resets the code. RefreshMainEvent messages keep the adapter in step
 * with the database, and findCachedView remembers view lookups until the view is destroyed.
 */
package com.evdavex.nwhrszho.sddvc.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.evdavex.nwhrszho.sddvc.activity.CameraActivity;
import com.evdavex.nwhrszho.sddvc.activity.FullActivity;
import com.evdavex.nwhrszho.sddvc.activity.ModifyTaibenActivity;
import com.evdavex.nwhrszho.sddvc.ad.AdFragment;
import com.evdavex.nwhrszho.sddvc.adapter.TaibenAdapter;
import com.evdavex.nwhrszho.sddvc.entity.RefreshMainEvent;
import com.evdavex.nwhrszho.sddvc.entity.SuspendData;
import com.evdavex.nwhrszho.sddvc.entity.TaibenFolderItemModel;
import com.evdavex.nwhrszho.sddvc.entity.TaibenModel;
import com.evdavex.nwhrszho.sddvc.suspension.SuspendwindowService;
import com.evdavex.nwhrszho.sddvc.suspension.SuspendHelper;
import com.evdavex.nwhrszho.sddvc.util.PermissionUtils;
import com.evdavex.nwhrszho.sddvc.view.DialogAdd;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;

import kotlin.Unit;

import nwhrszho.sddvc.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public final class PrompterFrament extends AdFragment {

    // Action to run once the ad is closed: 0 add, 1 edit, 2 open menu, 3 delete, -1 none.
    private int pendingAction = -1;


    /**
     * Lookup cache for findCachedView, keyed by view id. It is created lazily and emptied in
     * onDestroyView, so views from a destroyed hierarchy are not handed back.
     */
    private HashMap viewCache;

    /**
     * Runs on the main thread as an event subscriber. Each type is matched on its hash first and
     * then with equals, so it acts only when both agree; any other type is ignored. For Create
     * with a nonzero id, that row is loaded, inserted at position 0 and scrolled into view, which
     * matches the id-descending order. An id of 0 does nothing. Refresh reloads the whole table in
     * the same order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doRefreshMainEvent(RefreshMainEvent event) {
        String type = event.getType();
        int hashCode = type.hashCode();
        if (hashCode != -1544869189) {
            if (hashCode == 2026540316 && type.equals("Create") && event.getId() != 0) {
                TaibenModel find = LitePal.find(TaibenModel.class, event.getId());
                taibenAdapter.addData(0, find);
                ((RecyclerView) findCachedView(com.evdavex.nwhrszho.sddvc.R.id.recycler_main_taiben)).scrollToPosition(0);
            }
        } else if (type.equals("Refresh")) {
            taibenAdapter.setList(LitePal.order("id desc").find(TaibenModel.class));
        }
    }

    /**
     * Adapter position saved by a long press. It is read when the delete is confirmed, to remove
     * that row, and stays -1 until the first long press.
     */
    private int pendingPosition = -1;

    private TaibenAdapter taibenAdapter;
    /**
     * Row picked by the last item click, child click or long press. The deferred actions read it
     * when they run, and each branch except add is skipped while it is null.
     */
    private TaibenModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prompter;
    }

    /**
     * Each click handler only records what to do and calls showAd, so no screen opens until
     * onAdClosed runs. The floating-window service is started each time widgets are initialised.
     */
    @Override
    protected void initWidgets() {
        super.initWidgets();

        ((QMUIAlphaImageButton) findCachedView(com.evdavex.nwhrszho.sddvc.R.id.qib_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrompterFrament.this.pendingAction = 0;
                PrompterFrament.this.showAd();
            }
        });
        mActivity.startService(new Intent(mActivity, SuspendwindowService.class));

        // Rows are loaded newest first. Refresh uses the same ordering, so adapter positions stay
        // consistent with it.
        this.taibenAdapter = new TaibenAdapter(LitePal.order("id desc").find(TaibenModel.class));
        taibenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                PrompterFrament.this.pendingAction = 1;
                PrompterFrament promptFrame = PrompterFrament.this;
                Object item = promptFrame.taibenAdapter.getItem(i);
                PrompterFrament.this.model = (TaibenModel) item;
                PrompterFrament.this.showAd();
            }
        });
        // Registers the row's add view, so taps on it reach the child click listener (action 2,
        // the item menu) rather than the row click (action 1, edit).
        taibenAdapter.addChildClickViewIds(R.id.add);
        taibenAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                PrompterFrament.this.pendingAction = 2;
                PrompterFrament promptFrame = PrompterFrament.this;
                Object item = promptFrame.taibenAdapter.getItem(i);
                PrompterFrament.this.model = (TaibenModel) item;
                PrompterFrament.this.showAd();
            }
        });
        taibenAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Only delete keeps the position, because removing a row needs its adapter index,
                // while the other actions use the model id.
                PrompterFrament.this.pendingPosition = i;
                PrompterFrament.this.pendingAction = 3;
                PrompterFrament promptFrame = PrompterFrament.this;
                Object item = promptFrame.taibenAdapter.getItem(i);
                PrompterFrament.this.model = (TaibenModel) item;
                PrompterFrament.this.showAd();
                // Returning true consumes the long press, so the ordinary row click is not also
                // triggered.
                return true;
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(com.evdavex.nwhrszho.sddvc.R.id.recycler_main_taiben);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(taibenAdapter);

        // The empty layout shows whenever the adapter holds no rows, including after the last row
        // is deleted.
        taibenAdapter.setEmptyView(R.layout.empty);
    }

    /**
     * Carries out the action recorded before showAd. The work is posted to the top bar, so it runs
     * from the main thread's queue after the current callback returns. Code 0 needs no model.
     * Codes 1 to 3 do nothing when model is null.
     */
    @Override
    @RequiresApi(24)
    protected void onAdClosed() {
        super.onAdClosed();
        QMUITopBarLayout qMUITopBarLayout = (QMUITopBarLayout) findCachedView(com.evdavex.nwhrszho.sddvc.R.id.topbar);
        qMUITopBarLayout.post(new Runnable() {
            @Override
            public final void run() {
                if (PrompterFrament.this.pendingAction != -1) {
                    int i = PrompterFrament.this.pendingAction;
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                if (i == 3 && PrompterFrament.this.model != null) {
                                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(PrompterFrament.this.mActivity);
                                    // The message includes the row's title, and cancel only
                                    // dismisses the dialog through the shared listener.
                                    builder.setMessage("确定删除" + PrompterFrament.this.model.getTitle() + "？");
                                    builder.addAction("取消", DialogCancelListener.INSTANCE);
                                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public final void onClick(QMUIDialog qMUIDialog, int i) {
                                            qMUIDialog.dismiss();
                                            // Rows in TaibenFolderItemModel that reference this
                                            // script by taibenId are deleted before the script
                                            // itself. The stored long-press position is then
                                            // removed from the adapter without reloading the list.
                                            LitePal.deleteAll(TaibenFolderItemModel.class, "taibenId=?",
                                                    String.valueOf(model.getId()));
                                            LitePal.delete(TaibenModel.class, model.getId());
                                            PrompterFrament.this.taibenAdapter.removeAt(PrompterFrament.this.pendingPosition);

                                        }
                                    }).show();
                                }
                            } else if (PrompterFrament.this.model != null) {
                                // DialogAdd reports the tapped option as an index: 0 toggles the
                                // floating window, 1 opens the camera screen and 2 opens the
                                // full-screen view. Any other value does nothing.
                                new DialogAdd(getActivity()).setmImgListener(new DialogAdd.ImgListener() {
                                    @Override
                                    public final void onClick(int i) {
                                        if (i != 0) {
                                            if (i != 1) {
                                                if (i == 2) {
                                                    // Before the full-screen view opens, the floating
                                                    // window's data is replaced with a freshly
                                                    // constructed default SuspendData.
                                                    SuspendHelper.INSTANCE.getSuspendData().postValue(new SuspendData());
                                                    FullActivity.Companion fullActivityStarter = FullActivity.Companion;
                                                    FragmentActivity mActivity = PrompterFrament.this.mActivity;
                                                    fullActivityStarter.start(mActivity, model.getId());
                                                }
                                            } else if (d.c.a.j_2.d(PrompterFrament.this.mContext, "android.permission.CAMERA") && d.c.a.j_2.d(PrompterFrament.this.mContext, "android.permission.RECORD_AUDIO") && d.c.a.j_2.d(PrompterFrament.this.mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                                SuspendHelper.INSTANCE.getSuspendData().postValue(new SuspendData());
                                                CameraActivity.Companion cameraStarter = CameraActivity.Companion;
                                                Context mContext = PrompterFrament.this.mContext;
                                                cameraStarter.start(mContext, model.getId());
                                            } else {
                                                new QMUIDialog.MessageDialogBuilder(PrompterFrament.this.getActivity())
                                                        .setTitle("使用该功能需要以下权限：")
                                                        .setMessage("相机权限：用于调取相机拍摄视频\n录音权限：用于拍摄台词功能录取音频\n存储权限/照片权限说明:用于在保存拍摄视频场景中读取和写入相册和文件内容")
                                                        .addAction("取消", PermissionCancelListener.INSTANCE).addAction(0, "授权", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public final void onClick(QMUIDialog qMUIDialog, int i) {
                                                        // Requests the same three permissions, and only
                                                        // onGranted is overridden here, which posts a
                                                        // default SuspendData and starts the camera. The
                                                        // explanation dialog is dismissed as soon as the
                                                        // request is made, not when it resolves.
                                                        PermissionUtils.requestPermissions(PrompterFrament.this.getActivity(), new PermissionUtils.Callback() {
                                                            @Override
                                                            public final void onGranted() {
                                                                SuspendHelper.INSTANCE.getSuspendData().postValue(new SuspendData());
                                                                CameraActivity.Companion cameraStarter = CameraActivity.Companion;
                                                                Context mContext = PrompterFrament.this.mContext;
                                                                cameraStarter.start(mContext, model.getId());
                                                            }
                                                        }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
                                                        qMUIDialog.dismiss();
                                                    }
                                                }).show();
                                            }
                                        } else {
                                            // Shows the floating window with this script, or hides it if it is already showing.
                                            SuspendHelper.INSTANCE.checkPermission(PrompterFrament.this.mActivity, () -> {
                                                // show starts at 1 and drops to 0 only when a
                                                // SuspendData is present with a nonzero showType.
                                                // For example, showType 1 posts a default
                                                // SuspendData, while no value or showType 0 posts
                                                // SuspendData(1, model).
                                                int show = 1;
                                                if (SuspendHelper.INSTANCE.getSuspendData().getValue() != null) {
                                                    SuspendData value = SuspendHelper.INSTANCE.getSuspendData().getValue();
                                                    if (value.getShowType() != 0) {
                                                        show = 0;
                                                    }
                                                }
                                                SuspendHelper.INSTANCE.getSuspendData().postValue(show != 0 ? new SuspendData(1, model) : new SuspendData());
                                                return Unit.INSTANCE;
                                            });
                                        }
                                    }
                                }).show();
                            }
                        } else if (PrompterFrament.this.model != null) {
                            ModifyTaibenActivity.Companion modifyStarter = ModifyTaibenActivity.Companion;
                            FragmentActivity mActivity2 = PrompterFrament.this.mActivity;
                            modifyStarter.startEdit(mActivity2, model.getId());
                        }
                    } else {
                        ModifyTaibenActivity.Companion createStarter = ModifyTaibenActivity.Companion;
                        Context mContext2 = PrompterFrament.this.mContext;
                        createStarter.startAdd(mContext2);
                    }
                    // Cleared for every code, even when the branch was skipped for a null model,
                    // so a later onAdClosed without a fresh click does nothing.
                    PrompterFrament.this.pendingAction = -1;
                }
            }
        });
    }

    /**
     * Does nothing if no lookup has created the map yet; otherwise it keeps the map and drops its
     * entries.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Returns the view with id i from the fragment's current view and caches the result. When
     * getView() is null it returns null and caches nothing. An id that is not found is stored as
     * null, which get cannot tell apart from a missing entry, so it is looked up again on the next
     * call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            hashMap.put(i, view);
        }
        return view;
    }
}
