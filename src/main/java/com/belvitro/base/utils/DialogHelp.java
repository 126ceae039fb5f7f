/*
 * Static factories that each return a configured but unshown dialog. Every AlertDialog.Builder
 * starts from getDialog and then gets a message or custom view, an optional title, and buttons
 * with fixed Chinese labels or caller-supplied text and listeners, so the caller must still call
 * create() or show(). getWaitDialog is the one factory that returns a ProgressDialog instead. The
 * getConfirmDialog overloads parse the message as HTML while getMessageDialog shows plain text,
 * and a button given a null listener only dismisses the dialog.
 */
package com.belvitro.base.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.Field;

public class DialogHelp {

    /**
     * Single place where builders are constructed, so a theme or style applied here reaches every
     * builder-returning factory in the class.
     */
    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * The dialog is created but not shown, and a null or empty msg leaves the message unset.
     */
    public static ProgressDialog getWaitDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(msg)) {
            dialog.setMessage(msg);
        }
        return dialog;
    }

    /**
     * msg is set as plain text, so HTML markup in it appears literally, unlike the
     * getConfirmDialog overloads.
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String msg, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(msg);
        dialog.setPositiveButton("确定", positiveListener);
        return dialog;
    }

    /**
     * With a null listener the single button only dismisses the dialog.
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String msg) {
        return getMessageDialog(context, msg, null);
    }


    /**
     * msg goes through Html.fromHtml, so tags such as <b> or <br> are rendered and a literal < or
     * & in user text must be escaped first; the cancel button has no listener.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String msg, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(Html.fromHtml(msg));
        dialog.setPositiveButton("确定", positiveListener);
        dialog.setNegativeButton("取消", null);
        return dialog;
    }

    /**
     * Same as the three-argument overload except that the positive label is supplied by the
     * caller.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String positiveText, String msg, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(Html.fromHtml(msg));
        dialog.setPositiveButton(positiveText, positiveListener);
        dialog.setNegativeButton("取消", null);
        return dialog;
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String negativeText, String msg) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(Html.fromHtml(msg));
        // Only a negative button is added, labelled negativeText; with a null listener a tap only
        // dismisses.
        dialog.setNegativeButton(negativeText, null);
        return dialog;
    }


    /**
     * The title is set as plain text and only when non-empty; the negative button has no listener
     * and just dismisses.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title,String negativeText, String positiveText, String msg, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(Html.fromHtml(msg));
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // negativeText comes before positiveText in the parameter list.
        dialog.setPositiveButton(positiveText, positiveListener);
        dialog.setNegativeButton(negativeText, null);
        return dialog;
    }

    /**
     * The title is wrapped in a font tag with a fixed colour and parsed as HTML, so tags inside
     * title are interpreted too; both button listeners come from the caller.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title,String negativeText, String positiveText, String msg, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(Html.fromHtml(msg));
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(Html.fromHtml("<font color='#0c50a6'>"+title+"</font>"));
        }
        dialog.setPositiveButton(positiveText, positiveListener);
        dialog.setNegativeButton(negativeText, negativeListener);
        return dialog;
    }


    /**
     * 选择对话框
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items, DialogInterface.OnClickListener itemListener) {
        // setItems lists the strings and calls itemListener with the index of the tapped entry,
        // after which the dialog closes; the extra button has no listener.
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setItems(items, itemListener);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setPositiveButton("取消", null);
        return dialog;
    }

    /**
     * 选择对话框
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String[] items, DialogInterface.OnClickListener itemListener) {
        // Passing an empty title makes the delegate skip setTitle, so the dialog has no title.
        return getSelectDialog(context, "", items, itemListener);
    }

    /**
     * 单选框对话框
     */
    public static AlertDialog.Builder getSingleChoiceDialog(Context context, String title, String[] items, int checkedItem, DialogInterface.OnClickListener itemListener) {
        AlertDialog.Builder dialog = getDialog(context);
        // checkedItem is the pre-selected index, and -1 selects none; tapping a row calls
        // itemListener with its index but leaves the dialog open, so the listener or the
        // listener-less button must close it.
        dialog.setSingleChoiceItems(items, checkedItem, itemListener);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setNegativeButton("确定", null);
        return dialog;
    }

    /**
     * 单选框对话框
     */
    public static AlertDialog.Builder getSingleChoiceDialog(Context context, String[] items, int checkedItem, DialogInterface.OnClickListener itemListener) {
        return getSingleChoiceDialog(context, "", items, checkedItem, itemListener);
    }

    /**
     * checkedItems must be null or the same length as items; the dialog writes each toggle back
     * into that array, so after the positive tap it holds the final selection.
     */
    public static AlertDialog.Builder getMultiChoiceDialog(Context context, String title, CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener multiChoiceClickListener, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMultiChoiceItems(items, checkedItems, multiChoiceClickListener);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setPositiveButton("确定", positiveListener);
        dialog.setNegativeButton("取消", null);
        return dialog;
    }

    /**
     * Unlike the confirm dialogs, the title is set even when empty, and the body is the caller's
     * view, so the positive listener must read any input from that view itself.
     */
    public static AlertDialog.Builder getEditDialog(Context context, View view, String title, String negativeText, String positiveText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setTitle(title);
        dialog.setView(view);
        dialog.setPositiveButton(positiveText, positiveListener);
        dialog.setNegativeButton(negativeText, negativeListener);
        return dialog;
    }

    public static AlertDialog.Builder getEditDialog(Context context, View view, String title, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setTitle(title);
        dialog.setView(view);
        dialog.setPositiveButton("确认", positiveListener);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // The field is looked up on the direct superclass of the runtime dialog class,
                    // so it is only found if that class declares it; any reflection failure is
                    // printed and the dismiss below still runs.
                    Field field = dialogInterface.getClass().getSuperclass()
                            .getDeclaredField("mShowing");
                    field.setAccessible(true);
                    // 将mShowing变量设置为true，使dismiss能够关闭对话框
                    field.set(dialogInterface, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogInterface.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Caller supplies both button handlers; cancelListener fires only on cancellation such as the
     * back key or an outside touch, not when a button dismisses the dialog.
     */
    public static AlertDialog.Builder getEditDialog(Context context, View view, String title, DialogInterface.OnClickListener positiveListener,DialogInterface.OnClickListener negativeListener, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setTitle(title);
        dialog.setView(view);
        dialog.setPositiveButton("确认", positiveListener);
        dialog.setNegativeButton("取消", negativeListener);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /**
     * Same as the seven-argument overload plus a listener for back-key or outside-touch
     * cancellation.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title,String negativeText, String positiveText, String msg, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(Html.fromHtml(msg));
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(Html.fromHtml("<font color='#0c50a6'>"+title+"</font>"));
        }
        dialog.setPositiveButton(positiveText, positiveListener);
        dialog.setNegativeButton(negativeText, negativeListener);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /**
     * Combines the reflective cancel-button handler with a caller cancel listener; because that
     * button calls dismiss rather than cancel, cancelListener does not run when it is tapped.
     */
    public static AlertDialog.Builder getEditDialog(Context context,View view, String title,DialogInterface.OnClickListener positiveListener, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setTitle(title);
        dialog.setView(view);
        dialog.setPositiveButton("确认", positiveListener);
        dialog.setOnCancelListener(cancelListener);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                try {
                    Field field = dialogInterface.getClass().getSuperclass()
                            .getDeclaredField("mShowing");
                    field.setAccessible(true);
                    // 将mShowing变量设置为true，使dismiss能够关闭对话框
                    field.set(dialogInterface, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogInterface.dismiss();
            }
        });
        return dialog;
    }

}
