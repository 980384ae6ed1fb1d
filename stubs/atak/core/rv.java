// Stand-in for the host's map-item capture post-draw (atak.core.rv): projects points onto the captured box (linear in
// latitude and longitude), holds the data its capturable map items gave before drawing (N, by uid) and the canvas (h),
// paints and sizes (from the image-capture preferences) items and labels are drawn with.
package atak.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.os.Bundle;

import com.galdetix.android.imagecapture.b;
import com.galdetix.android.imagecapture.c;
import com.galdetix.android.imagecapture.d;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.am;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.HashMap;
import java.util.Map;

public class rv implements c {
    protected final MapView mapView;
    protected final rn capture;
    protected final rt params;
    protected final Map<String, Bundle> N = new HashMap<>();
    protected Canvas h;
    protected Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint o = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float n;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public rv(MapView mapView, rn capture, rt params) {
        this.mapView = mapView;
        this.capture = capture;
        this.params = params;
        n = d.a("img_cap_label_size", 10);
        for (am item : mapView.getRootGroup().getItems())
            if (item instanceof b) N.put(item.getUID(), ((b) item).preDrawCanvas(this));
    }

    /** NW corner at (0, 0), SE corner at (width, height). */
    @Override
    public PointF a(GeoPoint point) {
        GeoPoint nw = params.a[0], se = params.a[2];
        return new PointF((float) ((point.getLongitude() - nw.getLongitude()) / (se.getLongitude() - nw.getLongitude()) * capture.c()),
                (float) ((nw.getLatitude() - point.getLatitude()) / (nw.getLatitude() - se.getLatitude()) * capture.d()));
    }

    @Override
    public boolean a(Canvas canvas) {
        b(canvas);
        for (am item : mapView.getRootGroup().getItems()) a(item);
        return true;
    }

    public void b(Canvas canvas) {
        h = canvas;
    }

    public void a(am item) {
        Bundle data = N.get(item.getUID());
        if (item instanceof b && data != null) ((b) item).drawCanvas(this, data);
    }

    /** Resets the item paint. */
    public void o() {
        paint.reset();
        paint.setAntiAlias(true);
    }

    public Canvas c() {
        return h;
    }

    public Paint d() {
        return paint;
    }

    /** Scale of the capture to the drawn canvas. */
    public float f() {
        return 1f;
    }

    public float b(float value) {
        return value * f();
    }

    public float h() {
        return d.a("img_cap_line_weight", 3);
    }

    public float i() {
        return d.a("img_cap_icon_size", 24);
    }

    public float k() {
        return d.a("img_cap_font_size", 10);
    }

    public PathEffect m() {
        return new DashPathEffect(new float[] {b(8), b(8)}, 0);
    }

    public boolean w() {
        return true;
    }

    /** Colour for the capture's theme (light keeps it). */
    public int a(int colour) {
        return colour;
    }

    /** The icon at the uri, as a blank square of the icon size. */
    public Bitmap a(String uri) {
        int size = Math.max(1, (int) i());
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    public boolean a(am item, String rotation) {
        return true;
    }

    public boolean a(String text, PointF[] coords) {
        return true;
    }

    public synchronized void a(String text, PointF point, int alignment, int colour, boolean background) {
        i.setTextSize(k());
        i.setColor(colour);
        h.drawText(text, point != null ? b(point.x) : 0, point != null ? b(point.y) : 0, i);
    }
}
