/*
 * Builds the app's dialogs in two styles. For text dialogs, createPanel assembles a white rounded
 * panel with a title, content and one or two buttons, and showPanel makes it the content of a
 * titleless Dialog at 80% of screen width and shows it. For layout dialogs, createViewDialog loads
 * a caller-supplied layout, wires onDismiss and calls initView; each public method then sets
 * window gravity, size and flags and shows the dialog. The public text methods differ in button
 * texts, colors, content alignment and cancelability, and all reach createPanel, most of them
 * through showTextDialog.
 */
package com.eb.baselibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.eb.baselibrary.R;
import com.eb.baselibrary.util.DisplayUtil;

/**
 * 弹框：
 * 提示框（标题、内容、一个或两个按钮，控件在代码里创建），
 * 以及由调用方给出布局的底部弹框、居中弹框、全屏弹框（InitDialogView）。
 */
public class DialogUtil {

    /**
     * 提示框按钮回调。点按钮时弹框先关闭，再回调confirm/cancel；弹框关闭时回调onDismiss
     */
    public interface DialogClickLisenter {
        void confirm();

        void cancel();

        /**
         * Called whenever the dialog closes, including after a button click, because both buttons
         * dismiss it. A back-key close calls only this, with neither confirm nor cancel.
         */
        void onDismiss();
    }

    /**
     * 隐私政策弹框回调。按钮不会自动关闭弹框，由调用方dismiss
     */
    public interface DialogClickLisenterYS {
        void confirm(Dialog dialog);

        void cancel(Dialog dialog);

        /**
         * 点击《隐私政策》
         */
        void openRule1(Dialog dialog);

        /**
         * 点击《个人信息收集清单》
         */
        void openRule2(Dialog dialog);

        /**
         * The privacy dialog cannot be cancelled by back key or outside touch, so this runs only
         * after the implementation dismisses it.
         */
        void onDismiss();
    }

    /**
     * 提供弹框布局和初始化控件的接口
     */
    public interface InitDialogView {
        /**
         * A layout resource id, passed to Dialog.setContentView before initView runs.
         */
        int getLayoutId();

        /**
         * @param view 由getLayoutId加载的布局
         */
        void initView(Dialog dialog, View view);

        /**
         * Installed as the dialog's dismiss listener, so it runs for every way the dialog closes.
         */
        void onDismiss();
    }

    /**
     * 两个按钮的提示框：取消（灰色）、确定（主题色）
     */
    public static void showDefaultDialog(Activity activity, String title, String content, DialogClickLisenter lisenter) {
        // Only fills in default button texts and the color_99 and main_color resource colors.
        showDefaultDialog(activity, title, content, "取消", "确定",
                ContextCompat.getColor(activity, R.color.color_99), ContextCompat.getColor(activity, R.color.main_color), lisenter);
    }

    /**
     * 两个按钮的提示框，内容居中
     */
    public static void showDefaultDialog(Activity activity, String title, String content, String cancelText, String confirmText,
                                         int cancelColor, int confirmColor, DialogClickLisenter lisenter) {
        showTextDialog(activity, title, content, Gravity.CENTER, cancelText, confirmText, cancelColor, confirmColor, lisenter);
    }

    /**
     * 两个按钮的提示框，内容左对齐（如更新说明）
     */
    public static void showDefaultLeftDialog(Activity activity, String title, String content, String cancelText, String confirmText,
                                             int cancelColor, int confirmColor, DialogClickLisenter lisenter) {
        showTextDialog(activity, title, content, Gravity.START, cancelText, confirmText, cancelColor, confirmColor, lisenter);
    }

    /**
     * 只有一个按钮的提示框，点按钮回调confirm
     */
    public static void showOKDialog(Activity activity, String title, String content, String okText, DialogClickLisenter lisenter) {
        // A null cancelText makes createPanel omit the cancel button and its divider, so the
        // single button fills the row and cancelColor 0 is never used.
        showTextDialog(activity, title, content, Gravity.CENTER, null, okText,
                0, ContextCompat.getColor(activity, R.color.main_color), lisenter);
    }

    /**
     * 首次启动的隐私政策弹框，不能用返回键关闭
     */
    public static void showPrivacyPolicyDialog(Activity activity, DialogClickLisenterYS lisenter) {
        // Created first so the link and button listeners can capture it and hand each callback the
        // same instance.
        final Dialog dialog = createDialog(activity);
        SpannableStringBuilder content = new SpannableStringBuilder("欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在使用我们的服务前，请您仔细阅读");
        // appendLink starts its span at the builder's current length, so links must be appended in
        // reading order between the plain-text appends.
        appendLink(content, "《隐私政策》", activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.openRule1(dialog);
            }
        });
        content.append("和");
        appendLink(content, "《个人信息收集清单》", activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.openRule2(dialog);
            }
        });
        content.append("，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述内容。");
        // The content is a SpannableStringBuilder, which is Spanned, so createPanel gives the
        // content view LinkMovementMethod and the two titles become tappable.
        LinearLayout root = createPanel(activity, "用户协议与隐私政策", content, Gravity.START, "不同意", "同意",
                ContextCompat.getColor(activity, R.color.color_99), ContextCompat.getColor(activity, R.color.main_color),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lisenter.cancel(dialog);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lisenter.confirm(dialog);
                    }
                });
        // Blocks both the back key and outside touch, so the dialog closes only when the listener
        // calls dismiss.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                lisenter.onDismiss();
            }
        });
        showPanel(activity, dialog, root);
    }

    /**
     * 不同意隐私政策后的提示框：confirm再次查看，cancel退出
     */
    public static void showNotPrivacyPolicyDialog(Activity activity, DialogClickLisenter lisenter) {
        // showTextDialog has already shown the dialog, so cancelability is changed on a visible
        // dialog.
        Dialog dialog = showTextDialog(activity, "温馨提示", "您需要同意《隐私政策》和《个人信息收集清单》才能继续使用我们的服务。如不同意，将退出应用。",
                Gravity.CENTER, "退出应用", "再次查看",
                ContextCompat.getColor(activity, R.color.color_99), ContextCompat.getColor(activity, R.color.main_color), lisenter);
        // Outside touch is already off in showTextDialog, so with the back key disabled too, only
        // the two buttons can close this dialog.
        dialog.setCancelable(false);
    }

    /**
     * 从底部弹出的弹框，宽度铺满
     *
     * @param cancelOnTouchOutside 点击弹框外是否关闭
     */
    public static Dialog showBottomToTopDialog(Activity activity, boolean cancelOnTouchOutside, InitDialogView initDialogView) {
        Dialog dialog = createViewDialog(activity, initDialogView);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // BOTTOM gravity with MATCH_PARENT width pins the panel to the bottom edge across the
        // whole screen, and the input-method animation slides it in from below.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        // Shown only after the window is configured. The Dialog is returned so the caller can
        // dismiss it later.
        dialog.show();
        return dialog;
    }

    /**
     * 居中弹框
     */
    public static void showViewDialog(Activity activity, InitDialogView initDialogView) {
        Dialog dialog = createViewDialog(activity, initDialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Full width with wrapped height. The visible width comes from the layout root, whose
        // gravity createViewDialog defaults to center.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * 全屏弹框（包括状态栏区域），布局坐标与屏幕坐标一致
     */
    public static void showFullViewDialog(Activity activity, InitDialogView initDialogView) {
        Dialog dialog = createViewDialog(activity, initDialogView);
        Window window = dialog.getWindow();
        // FLAG_LAYOUT_IN_SCREEN and FLAG_LAYOUT_NO_LIMITS let the window extend under the status
        // bar, so positions in the layout match screen coordinates. TOP gravity with MATCH_PARENT
        // both ways then fills the screen from its top edge.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.setGravity(Gravity.TOP);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    private static Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // requestWindowFeature must run before any setContentView, which is why every dialog here
        // is created through this method before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * 加载调用方的布局（保留布局根节点的宽高），调用initView，关闭时回调onDismiss
     */
    private static Dialog createViewDialog(Activity activity, InitDialogView initDialogView) {
        Dialog dialog = createDialog(activity);
        // Inflating by layout id into the dialog's content frame keeps the root's layout_
        // attributes, which the gravity check below relies on.
        dialog.setContentView(initDialogView.getLayoutId());
        // A transparent window background lets only the layout's own background show, such as
        // rounded corners.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // android.R.id.content is a FrameLayout, so its first child is the inflated root and its
        // params are FrameLayout.LayoutParams.
        View view = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // -1 is FrameLayout's unset gravity, so a root without layout_gravity is centered in the
        // window.
        if (params.gravity == -1) {
            params.gravity = Gravity.CENTER;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                initDialogView.onDismiss();
            }
        });
        // initView runs after the dismiss listener is installed and before the caller configures
        // the window and shows the dialog.
        initDialogView.initView(dialog, view);
        return dialog;
    }

    /**
     * 提示框。cancelText为null时只有确定按钮
     */
    private static Dialog showTextDialog(Activity activity, String title, CharSequence content, int contentGravity,
                                         String cancelText, String confirmText, int cancelColor, int confirmColor,
                                         DialogClickLisenter lisenter) {
        // final so that both button listeners dismiss this same dialog.
        final Dialog dialog = createDialog(activity);
        LinearLayout root = createPanel(activity, title, content, contentGravity, cancelText, confirmText, cancelColor, confirmColor,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons dismiss first and then call the listener, so the callbacks
                        // run with the dialog already closed.
                        dialog.dismiss();
                        lisenter.cancel();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        lisenter.confirm();
                    }
                });
        // Outside touch does not close it, but the back key still does unless the caller also
        // calls setCancelable(false).
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                lisenter.onDismiss();
            }
        });
        showPanel(activity, dialog, root);
        return dialog;
    }

    private static void showPanel(Activity activity, Dialog dialog, View root) {
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 80% of screen width, truncated to int; e.g. 1080 px gives 864 px. The height wraps the
        // panel.
        window.setLayout((int) (DisplayUtil.getScreenWidth(activity) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * 白色圆角面板：标题、内容（过长时可滚动）、按钮行
     */
    private static LinearLayout createPanel(Activity activity, String title, CharSequence content, int contentGravity,
                                               String cancelText, String confirmText, int cancelColor, int confirmColor,
                                               View.OnClickListener onCancel, View.OnClickListener onConfirm) {
        // Reused for most paddings; at density 3 it is 60 px.
        int dp20 = DisplayUtil.dip2px(activity, 20);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DisplayUtil.dip2px(activity, 10));
        root.setBackground(bg);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(dp20, dp20, dp20, 0);
        root.addView(tvTitle);

        TextView tvContent = new TextView(activity);
        tvContent.setText(content);
        tvContent.setTextColor(Color.parseColor("#666666"));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvContent.setLineSpacing(0, 1.2f);
        tvContent.setGravity(contentGravity);
        tvContent.setPadding(dp20, DisplayUtil.dip2px(activity, 12), dp20, dp20);
        // Caps the content at half the screen height. Longer text scrolls inside the panel instead
        // of pushing the buttons off screen.
        tvContent.setMaxHeight(DisplayUtil.getScreenHeight(activity) / 2);
        // LinkMovementMethod both scrolls and dispatches ClickableSpan taps, so spanned content
        // gets it; plain strings get ScrollingMovementMethod, which only scrolls.
        tvContent.setMovementMethod(content instanceof Spanned ? LinkMovementMethod.getInstance() : ScrollingMovementMethod.getInstance());
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(createLine(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout llButton = new LinearLayout(activity);
        llButton.setOrientation(LinearLayout.HORIZONTAL);
        // Without cancelText, neither the cancel button nor the vertical divider is added. The
        // confirm button, with width 0 and weight 1, then takes the whole row, and with two
        // buttons each gets half.
        if (cancelText != null) {
            llButton.addView(createButton(activity, cancelText, cancelColor, onCancel),
                    new LinearLayout.LayoutParams(0, DisplayUtil.dip2px(activity, 48), 1));
            llButton.addView(createLine(activity), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        llButton.addView(createButton(activity, confirmText, confirmColor, onConfirm),
                new LinearLayout.LayoutParams(0, DisplayUtil.dip2px(activity, 48), 1));
        root.addView(llButton);
        return root;
    }

    private static TextView createButton(Activity activity, String text, int color, View.OnClickListener listener) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(listener);
        return tv;
    }

    private static View createLine(Activity activity) {
        View line = new View(activity);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        return line;
    }

    /**
     * 在内容后追加一段可点击的主题色文字
     */
    private static void appendLink(SpannableStringBuilder builder, String text, Activity activity, View.OnClickListener listener) {
        // start is read before appending so the span covers exactly the new text.
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from joining the link.
        int start = builder.length();
        builder.append(text);
        final int color = ContextCompat.getColor(activity, R.color.main_color);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull android.text.TextPaint ds) {
                // Replaces the default link color with main_color and drops the underline.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
