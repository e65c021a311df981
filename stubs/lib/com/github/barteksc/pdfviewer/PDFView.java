package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the android-pdf-viewer library (com.github.barteksc:android-pdf-viewer, not served):
 * a plain view that renders the asset PDF given to fromAsset(name) with Apache PDFBox (org.apache.pdfbox:pdfbox,
 * on the JVM: android.graphics.pdf.PdfRenderer has no native side under Robolectric), pages one under the other,
 * fitted to the view width times the zoom; dragging pans when swipe is on.
 * Members: the ones the app calls (fromAsset(..).defaultPage(..).enableSwipe(..).load(), zoomTo(..)) and getPageCount().
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";

    private final List<Bitmap> pages = new ArrayList<>();
    private float zoom = 1F;
    private boolean swipe = true;
    private int pendingPage = -1;
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public void zoomTo(float zoom) {
        this.zoom = zoom;
        invalidate();
    }

    /** Rendered pages, for checks. */
    public int getPageCount() {
        return pages.size();
    }

    public final class Configurator {
        private final String assetName;
        private int defaultPage;
        private boolean enableSwipe = true;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            this.enableSwipe = enable;
            return this;
        }

        /**
         * Every page is rendered here, on the calling thread, before load returns. The library
         * instead decodes the document in the background and renders pages as they come into view.
         */
        public void load() {
            swipe = enableSwipe;
            render(assetName, defaultPage);
        }
    }

    private void render(String assetName, int firstPage) {
        pages.clear();
        try (InputStream in = getContext().getAssets().open(assetName); PDDocument document = PDDocument.load(in)) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                BufferedImage image = renderer.renderImageWithDPI(i, 144);
                int width = image.getWidth();
                int height = image.getHeight();
                pages.add(Bitmap.createBitmap(image.getRGB(0, 0, width, height, null, 0, width), width, height, Bitmap.Config.ARGB_8888));
            }
        } catch (Throwable e) {
            Log.e(TAG, "load " + assetName + " failed: " + e);
        }
        pendingPage = firstPage;
        invalidate();
    }

    private float pageHeight(Bitmap page, float width) {
        return page.getHeight() * width / page.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() * zoom;
        if (pendingPage >= 0) {
            offsetY = 0;
            for (int i = 0; i < pendingPage && i < pages.size(); i++) {
                offsetY -= pageHeight(pages.get(i), width);
            }
            pendingPage = -1;
            clamp(width);
        }
        float top = offsetY;
        for (Bitmap page : pages) {
            float height = pageHeight(page, width);
            canvas.drawBitmap(page, null, new RectF(offsetX, top, offsetX + width, top + height), null);
            top += height;
        }
    }

    private void clamp(float width) {
        float total = 0;
        for (Bitmap page : pages) {
            total += pageHeight(page, width);
        }
        offsetX = Math.max(Math.min(offsetX, 0), Math.min(0, getWidth() - width));
        offsetY = Math.max(Math.min(offsetY, 0), Math.min(0, getHeight() - total));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipe) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            offsetX += event.getX() - lastX;
            offsetY += event.getY() - lastY;
            clamp(getWidth() * zoom);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
