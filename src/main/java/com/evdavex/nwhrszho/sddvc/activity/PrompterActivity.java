/*
 * Lists saved scripts (TaibenModel rows stored with LitePal, newest id first) and sends every user
 * action through an ad. Each click stores a pending action code, plus the affected model and, for
 * long presses, its row position, and then calls showAd(). onAdClosed then carries out that action
 * and resets the code to -1. The actions open the add or edit screen, show an options dialog
 * (floating prompter window, camera recording or full-screen mode), or confirm deletion of a
 * script together with its folder items. EventBus refresh events reload the list or prepend a new
 * row. All view lookups go through the caching getViewById.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.evdavex.nwhrszho.sddvc.R;
import com.evdavex.nwhrszho.sddvc.ad.AdActivity;
import com.evdavex.nwhrszho.sddvc.adapter.TaibenAdapter;
import com.evdavex.nwhrszho.sddvc.entity.RefreshMainEvent;
import com.evdavex.nwhrszho.sddvc.entity.SuspendData;
import com.evdavex.nwhrszho.sddvc.entity.TaibenFolderItemModel;
import com.evdavex.nwhrszho.sddvc.entity.TaibenModel;
import com.evdavex.nwhrszho.sddvc.suspension.SuspendHelper;
import com.evdavex.nwhrszho.sddvc.suspension.SuspendwindowService;
import com.evdavex.nwhrszho.sddvc.util.PermissionUtils;
import com.evdavex.nwhrszho.sddvc.view.DialogAdd;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public final class PrompterActivity extends AdActivity {
    /**
     * A lazily created id-to-View cache filled by getViewById and never cleared.
     */
    private HashMap viewCache;

    private TaibenAdapter mTaibenAdapter;

    // Pending action after the ad: 0 add, 1 edit, 2 item options, 3 delete, -1 none
    private int action = -1;
    /**
     * The script captured by the last item click, child click or long press; actions 1 to 3 are
     * skipped while it is null.
     */
    private TaibenModel model;

    /**
     * Set only by a long press; the delete branch passes it to removeAt, for example long-pressing
     * row 2 removes row 2 after confirmation.
     */
    private int itemPosition = -1;

    @Override
    protected int getLayoutId() {
        return nwhrszho.sddvc.R.layout.activity_prompter;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) getViewById(R.id.topbar)).setTitle("提词器");
        ((QMUITopBarLayout) getViewById(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackClick(PrompterActivity.this, v);
            }

        });

        ((QMUIAlphaImageButton) getViewById(R.id.btn_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onAddClick(PrompterActivity.this, v);
            }
        });
        // Starts SuspendwindowService as soon as the screen is built, before any script is chosen.
        mActivity.startService(new Intent(mActivity, SuspendwindowService.class));
        // Ordering by id descending puts the newest script first, matching the insert at index 0
        // in doRefreshMainEvent.
        mTaibenAdapter = new TaibenAdapter(LitePal.order("id desc").find(TaibenModel.class));
        mTaibenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PrompterActivity.this.onItemClick(PrompterActivity.this, adapter, view, position);
            }
        });
        // Only the view with id add is registered, so onItemChildClick fires for that button and
        // not for other children of a row.
        mTaibenAdapter.addChildClickViewIds(nwhrszho.sddvc.R.id.add);
        mTaibenAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PrompterActivity.this.onItemChildClick(PrompterActivity.this, adapter, view, position);
            }
        });
        mTaibenAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public final boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PrompterActivity.this.onItemLongClick(PrompterActivity.this, adapter, view, position);
                // Returning true consumes the long press, so the regular item click does not also
                // fire.
                return true;
            }
        });
        RecyclerView recycler_main_taiben = (RecyclerView) getViewById(R.id.recycler_main_taiben);

        recycler_main_taiben.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler_main_taiben.setAdapter(mTaibenAdapter);
        // The empty layout is shown whenever the adapter holds no scripts.
        mTaibenAdapter.setEmptyView(nwhrszho.sddvc.R.layout.empty);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) getViewById(R.id.topbar)).post(new Runnable() {
            @Override
            public final void run() {
                // -1 means nothing is pending, so closing an ad without a preceding click does
                // nothing.
                if (action != -1) {
                    int i = action;
                    if (i != 0) {
                        if (i != 1) {
                            if (i == 2) {
                                if (model != null) {
                                    // In the options dialog, position 0 skips the outer if and
                                    // reaches the floating-window toggle below, 1 opens the
                                    // camera, 2 opens full screen, and any other value does
                                    // nothing.
                                    DialogAdd dialogAdd = new DialogAdd(PrompterActivity.this.mActivity);
                                    dialogAdd.setmImgListener(new DialogAdd.ImgListener() {

                                        public final void onClick(int position) {
                                            String writeStoragePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
                                            String recordAudioPermission = "android.permission.RECORD_AUDIO";
                                            String cameraPermission = "android.permission.CAMERA";
                                            if (position != 0) {
                                                if (position != 1) {
                                                    if (position == 2) {
                                                        // Posts a default SuspendData before opening the
                                                        // full-screen screen, as both camera paths also do.
                                                        SuspendHelper.INSTANCE.getSuspendData().postValue(new SuspendData());
                                                        FullActivity.Companion.start(PrompterActivity.this.mActivity, PrompterActivity.this.model.getId());
                                                        return;
                                                    }
                                                    return;
                                                } else if (d.c.a.j_2.d(PrompterActivity.this.mContext, cameraPermission) && d.c.a.j_2.d(PrompterActivity.this.mContext, recordAudioPermission) && d.c.a.j_2.d(PrompterActivity.this.mContext, writeStoragePermission)) {
                                                    SuspendHelper.INSTANCE.getSuspendData().postValue(new SuspendData());
                                                    CameraActivity.Companion.start(PrompterActivity.this.mContext, PrompterActivity.this.model.getId());
                                                    return;
                                                } else {
                                                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(PrompterActivity.this.mActivity);
                                                    builder.setTitle("使用该功能需要以下权限：");
                                                    builder.setMessage("相机权限：用于调取相机拍摄视频\n录音权限：用于拍摄台词功能录取音频\n存储权限/照片权限说明:用于在保存拍摄视频场景中读取和写入相册和文件内容");
                                                    builder.addAction("取消", PermissionDialogCancelListener.INSTANCE);
                                                    // The authorise action requests the three
                                                    // permissions, and only onGranted opens the camera
                                                    // screen.
                                                    builder.addAction(0, "授权", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {

                                                        @Override
                                                        public final void onClick(QMUIDialog dialog, int index) {
                                                            PermissionUtils.requestPermissions(PrompterActivity.this.mActivity, new PermissionUtils.Callback() {

                                                                @Override
                                                                public final void onGranted() {
                                                                    SuspendHelper.INSTANCE.getSuspendData().postValue(new SuspendData());
                                                                    CameraActivity.Companion companion = CameraActivity.Companion;
                                                                    Context context = PrompterActivity.this.mContext;
                                                                    companion.start(context, PrompterActivity.this.model.getId());
                                                                }
                                                            },  "android.permission.CAMERA","android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
                                                            // The dialog is dismissed right after the request
                                                            // call, without waiting for the result.
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder.show();
                                                    return;
                                                }
                                            }
                                            // Toggles the floating prompter window for the selected script
                                            final class ToggleSuspendWindow extends Lambda<Unit> implements Function0<Unit> {
                                                ToggleSuspendWindow() {
                                                    // An arity of 0 matches Function0, whose invoke
                                                    // takes no arguments.
                                                    super(0);
                                                }

                                                public final void toggle() {
                                                    // A null value counts as hidden. The first toggle
                                                    // after launch, or any toggle while showType is 0,
                                                    // posts SuspendData(1, model); when showType is any
                                                    // other value, it posts a default SuspendData
                                                    // instead.
                                                    if (SuspendHelper.INSTANCE.getSuspendData().getValue() != null ? SuspendHelper.INSTANCE.getSuspendData().getValue().getShowType() == 0 : true) {
                                                        SuspendHelper.INSTANCE.getSuspendData().postValue(new SuspendData(1, PrompterActivity.this.model));
                                                    } else {
                                                        SuspendHelper.INSTANCE.getSuspendData().postValue(new SuspendData());
                                                    }
                                                }

                                                @Override
                                                public Unit invoke() {
                                                    toggle();
                                                    return Unit.INSTANCE;
                                                }
                                            }
                                            // The toggle is only handed over as a callback here;
                                            // this code does not call it directly.
                                            SuspendHelper.INSTANCE.checkPermission(PrompterActivity.this.mActivity, new ToggleSuspendWindow());
                                        }
                                    });
                                    dialogAdd.show();
                                }
                            } else if (i == 3) {
                                if (model != null) {
                                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mActivity);
                                    // The confirmation message embeds the script title.
                                    builder.setMessage("确定删除" + model.getTitle() + "？");

                                    builder.addAction("取消", DialogCancelListener.INSTANCE);
                                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {

                                        @Override
                                        public final void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            // Folder items whose taibenId equals the script id are
                                            // deleted first, then the script row, and only then is
                                            // the adapter row at the long-pressed position
                                            // removed.
                                            LitePal.deleteAll(TaibenFolderItemModel.class, "taibenId=?", new String[]{String.valueOf(model.getId())});
                                            LitePal.delete(TaibenModel.class, model.getId());

                                            mTaibenAdapter.removeAt(itemPosition);
                                        }
                                    });
                                    builder.show();
                                }
                            }
                        } else if (model != null) {
                            // Opens the edit screen for the clicked script's id.
                            ModifyTaibenActivity.Companion.startEdit(mActivity, model.getId());
                        }
                    } else {
                        // Add needs no model, so it runs even when model is null.
                        ModifyTaibenActivity.Companion.startAdd(mContext);
                    }
                }
                // Reset after every branch, so a later ad close without a new click repeats
                // nothing.
                action = -1;
            }
        });
    }

    /**
     * The activity parameter is always this, passed by the click listeners in initView.
     */
    private final void onBackClick(PrompterActivity activity, View it) {
        activity.finish();
    }

    private final void onAddClick(PrompterActivity activity, View it) {
        // Records action 0 and leaves model unchanged, since adding needs no selected script.
        activity.action = 0;
        activity.showAd();
    }


    private final void onItemClick(PrompterActivity activity, BaseQuickAdapter adapter, View it, int position) {
        // Records action 1 and the clicked script; the edit screen opens once the ad has closed.
        activity.action = 1;
        TaibenModel item = activity.mTaibenAdapter.getItem(position);
        activity.model = item;
        activity.showAd();
    }

    private final void onItemChildClick(PrompterActivity activity, BaseQuickAdapter adapter, View it, int position) {
        // Records action 2 for the row's add button; the options dialog is shown once the ad has
        // closed.
        activity.action = 2;
        TaibenModel item = activity.mTaibenAdapter.getItem(position);
        activity.model = item;

        activity.showAd();
    }

    private final void onItemLongClick(PrompterActivity activity, BaseQuickAdapter adapter, View it, int position) {
        // Only the long press stores the position, because only deletion removes a row from the
        // adapter.
        activity.itemPosition = position;
        activity.action = 3;
        TaibenModel item = activity.mTaibenAdapter.getItem(position);
        activity.model = item;
        activity.showAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doRefreshMainEvent(RefreshMainEvent event) {
        String type = event.getType();
        // The hash cases only pre-filter; the equals checks decide, so "Refresh" reloads the whole
        // list and any other string is ignored.
        switch (type.hashCode()) {
            case -1544869189:
                if (!type.equals("Refresh")) {
                    return;
                }
                mTaibenAdapter.setList(LitePal.order("id desc").find(TaibenModel.class));
                return;
            case 2026540316:
                // An id of 0 is ignored; otherwise the row is loaded by id, inserted at the top to
                // keep the newest-first order, and the list scrolls up to show it.
                if (type.equals("Create") && event.getId() != 0) {
                    TaibenModel newData = LitePal.find(TaibenModel.class, event.getId());
                    mTaibenAdapter.addData(0, newData);
                    ((RecyclerView) getViewById(R.id.recycler_main_taiben)).scrollToPosition(0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public View getViewById(int id) {
        // The cache is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        // On a cache miss, findViewById runs and its result is stored; a null result is stored
        // too, but get then returns null, so the lookup is tried again next time.
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
