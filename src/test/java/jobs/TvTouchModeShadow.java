package jobs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A TV's framework config: not in touch mode by default (config_defaultInTouchMode is false on TV
 * devices; Robolectric's framework resources carry the phone value). A view that is not attached
 * yet (a list row being bound) reads its touch mode from there, so on a TV it can take focus.
 */
@Implements(Resources.class)
public class TvTouchModeShadow extends ShadowResources {
    @RealObject
    private Resources real;

    @Implementation
    protected boolean getBoolean(int id) {
        if (id == Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android")) {
            return false;
        }
        return reflector(ResourcesReflector.class, real).getBoolean(id);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);
    }
}
