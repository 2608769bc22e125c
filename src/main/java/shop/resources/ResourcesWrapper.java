/*
 * Wraps another Resources object. The superclass is built from the wrapped instance's assets,
 * display metrics and configuration, and each overridden lookup is passed to delegate, so results
 * come from the wrapped object. Methods not overridden here run on the superclass state set up at
 * construction instead. Configuration updates are applied to both the superclass and delegate. The
 * two density methods without a Theme parameter forward only on SDK 15 and above.
 */
package shop.resources;

import android.annotation.TargetApi;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Resources that forward every lookup to a wrapped instance.
 */
public class ResourcesWrapper extends Resources {
    /**
     * The field is public and non-final, so assigning it redirects every forwarded call, while the
     * superclass keeps the assets and metrics taken from the constructor argument.
     */
    public Resources delegate;

    public ResourcesWrapper(Resources resources) {
        // The superclass gets the wrapped instance's AssetManager, DisplayMetrics and
        // Configuration, so methods not overridden here read the same resources.
        super(resources.getAssets(), resources.getDisplayMetrics(),
            resources.getConfiguration());
        delegate = resources;
    }

    @Override
    public XmlResourceParser getAnimation(int id) throws NotFoundException {
        // Each forwarding method returns the wrapped instance's result and lets its
        // NotFoundException propagate unchanged.
        return delegate.getAnimation(id);
    }

    @Override
    public boolean getBoolean(int id) throws NotFoundException {
        return delegate.getBoolean(id);
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        return delegate.getColor(id);
    }

    @Override
    public ColorStateList getColorStateList(int id) throws NotFoundException {
        return delegate.getColorStateList(id);
    }

    @Override
    public Configuration getConfiguration() {
        // Configuration and display metrics are read from delegate, not from the superclass, so
        // they follow changes made to the wrapped instance directly.
        return delegate.getConfiguration();
    }

    @Override
    public float getDimension(int id) throws NotFoundException {
        return delegate.getDimension(id);
    }

    @Override
    public int getDimensionPixelOffset(int id) throws NotFoundException {
        return delegate.getDimensionPixelOffset(id);
    }

    @Override
    public int getDimensionPixelSize(int id) throws NotFoundException {
        return delegate.getDimensionPixelSize(id);
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        return delegate.getDisplayMetrics();
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        return delegate.getDrawable(id);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density) throws NotFoundException {
        // Below SDK 15 the wrapped instance is not asked and null is returned, so callers there
        // must handle a null Drawable.
        if (Build.VERSION.SDK_INT >= 15) {
            return delegate.getDrawableForDensity(id, density);
        }
        return null;
    }

    @Override
    public float getFraction(int id, int base, int pbase) {
        return delegate.getFraction(id, base, pbase);
    }

    @Override
    public int[] getIntArray(int id) throws NotFoundException {
        return delegate.getIntArray(id);
    }

    @Override
    public int getInteger(int id) throws NotFoundException {
        return delegate.getInteger(id);
    }

    @Override
    public XmlResourceParser getLayout(int id) throws NotFoundException {
        return delegate.getLayout(id);
    }

    @Override
    public Movie getMovie(int id) throws NotFoundException {
        return delegate.getMovie(id);
    }

    @Override
    public String getQuantityString(int id, int quantity, Object... formatArgs)
        throws NotFoundException {
        // The formatArgs varargs array is passed on as is.
        return delegate.getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
        return delegate.getQuantityText(id, quantity);
    }

    @Override
    public String getResourceEntryName(int id) throws NotFoundException {
        return delegate.getResourceEntryName(id);
    }

    @Override
    public String getResourceName(int id) throws NotFoundException {
        return delegate.getResourceName(id);
    }

    @Override
    public String getResourcePackageName(int id) throws NotFoundException {
        return delegate.getResourcePackageName(id);
    }

    @Override
    public String getResourceTypeName(int id) throws NotFoundException {
        return delegate.getResourceTypeName(id);
    }

    @Override
    public String getString(int id) throws NotFoundException {
        return delegate.getString(id);
    }

    @Override
    public String[] getStringArray(int id) throws NotFoundException {
        return delegate.getStringArray(id);
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        return delegate.getText(id);
    }

    @Override
    public CharSequence[] getTextArray(int id) throws NotFoundException {
        return delegate.getTextArray(id);
    }

    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        // The wrapped instance writes its result into the caller's outValue; nothing is returned.
        delegate.getValue(id, outValue, resolveRefs);
    }

    @Override
    public void getValueForDensity(int id, int density, TypedValue outValue, boolean resolveRefs)
        throws NotFoundException {
        // Below SDK 15 nothing is written into outValue, so it keeps whatever the caller put in
        // it.
        if (Build.VERSION.SDK_INT >= 15) {
            delegate.getValueForDensity(id, density, outValue, resolveRefs);
        }
    }

    @Override
    public XmlResourceParser getXml(int id) throws NotFoundException {
        return delegate.getXml(id);
    }

    @Override
    public TypedArray obtainAttributes(AttributeSet set, int[] attrs) {
        return delegate.obtainAttributes(set, attrs);
    }

    @Override
    public TypedArray obtainTypedArray(int id) throws NotFoundException {
        return delegate.obtainTypedArray(id);
    }

    @Override
    public InputStream openRawResource(int id) throws NotFoundException {
        // The stream is opened by delegate and handed back to the caller, who owns it and must
        // close it.
        return delegate.openRawResource(id);
    }

    @Override
    public AssetFileDescriptor openRawResourceFd(int id) throws NotFoundException {
        return delegate.openRawResourceFd(id);
    }

    @Override
    public void parseBundleExtra(String tagName, AttributeSet attrs, Bundle outBundle)
        throws XmlPullParserException {
        // XmlPullParserException from the wrapped instance propagates unchanged, as IOException
        // also does in parseBundleExtras.
        delegate.parseBundleExtra(tagName, attrs, outBundle);
    }

    @Override
    public void parseBundleExtras(XmlResourceParser parser, Bundle outBundle)
        throws XmlPullParserException, IOException {
        delegate.parseBundleExtras(parser, outBundle);
    }

    @Override
    public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        // Updating the superclass first keeps the inherited, non-overridden methods in step with
        // the new configuration before delegate receives the same values.
        super.updateConfiguration(config, metrics);
        // delegate is still null while the superclass constructor runs, so any call reaching here
        // from that constructor updates only the superclass.
        if (delegate != null) {
            delegate.updateConfiguration(config, metrics);
        }
    }

    @Override
    @TargetApi(23)
    public int getColor(int id, Theme theme) throws NotFoundException {
        return delegate.getColor(id, theme);
    }

    @Override
    @TargetApi(23)
    public ColorStateList getColorStateList(int id, Theme theme) throws NotFoundException {
        return delegate.getColorStateList(id, theme);
    }

    @Override
    @TargetApi(21)
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        // The same applies to this themed getDrawable, which the platform provides from API 21.
        return delegate.getDrawable(id, theme);
    }

    @Override
    public String getQuantityString(int id, int quantity) throws NotFoundException {
        return delegate.getQuantityString(id, quantity);
    }

    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        return delegate.getString(id, formatArgs);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        return delegate.getText(id, def);
    }

    @Override
    public void getValue(String name, TypedValue outValue, boolean resolveRefs)
        throws NotFoundException {
        delegate.getValue(name, outValue, resolveRefs);
    }

    @Override
    public InputStream openRawResource(int id, TypedValue value) throws NotFoundException {
        return delegate.openRawResource(id, value);
    }

    @Override
    @TargetApi(21)
    public Drawable getDrawableForDensity(int id, int density, Theme theme) {
        // Forwarded without a version check, unlike the two-argument getDrawableForDensity above.
        return delegate.getDrawableForDensity(id, density, theme);
    }

    @TargetApi(26)
    @Override
    public Typeface getFont(int id) throws NotFoundException {
        // getFont exists from API 26 and is forwarded without a version check.
        return delegate.getFont(id);
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        // Resolves the name through delegate, the same instance that serves the id-based getters.
        return delegate.getIdentifier(name, defType, defPackage);
    }


}
