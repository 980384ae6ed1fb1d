// Stand-in for the host's icon list dialog (com.galdetix.android.gui.l, obfuscated name kept): shows the named rows it is given and reports the tapped one.
package com.galdetix.android.gui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import com.galdetix.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public class l {
    private final MapView mapView;
    private final List<Drawable> icons = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private String title;
    private Drawable icon;
    private Integer iconRes;
    private DialogInterface.OnClickListener listener;
    private DialogInterface.OnCancelListener cancelListener;

    public l(MapView mapView) {
        this.mapView = mapView;
    }

    public l a(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public l a(Integer iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public l a(String title) {
        this.title = title;
        return this;
    }

    public l a(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public l a(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public l b(Drawable icon, String name) {
        icons.add(icon);
        names.add(name);
        return this;
    }

    /** Shows the list. */
    public AlertDialog a() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mapView.getContext())
                .setTitle(title)
                .setItems(names.toArray(new CharSequence[0]), listener)
                .setOnCancelListener(cancelListener);
        if (icon != null) {
            builder.setIcon(icon);
        } else if (iconRes != null) {
            builder.setIcon(iconRes);
        }
        return builder.show();
    }
}
