/*
 * Stand-in for FancyButton (com.github.medyo:fancybuttons, not served by Maven Central): a button
 * with a background colour and an icon drawn before its text.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

public class FancyButton extends AppCompatButton {
    public FancyButton(Context context) {
        super(context);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconResource(int drawableRes) {
        setIconResource(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    public void setIconResource(Drawable icon) {
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
