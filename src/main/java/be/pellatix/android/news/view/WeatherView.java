/*
 * Builds a horizontal strip with a weather icon and, to its right, a vertical column showing the
 * location above the temperature in degrees Celsius. All content is fixed when the view is created
 * from the Weather object, and both texts are white and bold, with sizes in sp.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.model.Weather;
import be.pellatix.android.news.util.ViewUtil;

public class WeatherView extends LinearLayout {
    private final static int TEMPERATURE_TEXT_SIZE = 22;
    private final static int LOCATION_TEXT_SIZE = 12;
    private final static int PADDING = 4;
    private final static int RIGHT_PADDING = 20;

    public WeatherView(Context context, Weather weather) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        createLayout(context, weather);
        // The strip wraps its width and fills its parent's height. setPadding takes raw pixels, so
        // the right gap is 20 px whatever the screen density.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setPadding(0, 0, RIGHT_PADDING, 0);
    }

    private void createLayout(Context context, Weather weather) {
        ImageView weatherIcon = new ImageView(context);
        // The icon is a local image looked up by the weather type.
        Bitmap image = ViewUtil.getLocalImage(getContext(), weather.getType());
        weatherIcon.setImageBitmap(image);
        addView(weatherIcon);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Typeface bold = Typeface.DEFAULT_BOLD;
        TextView location = new TextView(context);
        location.setTextColor(Color.WHITE);
        location.setTextSize(TypedValue.COMPLEX_UNIT_SP, LOCATION_TEXT_SIZE);
        location.setTypeface(bold);
        location.setText(weather.getLocation());
        location.setPadding(PADDING, PADDING, 0, 0);
        layout.addView(location);
        TextView temperature = new TextView(context);
        temperature.setTextColor(Color.WHITE);
        temperature.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEMPERATURE_TEXT_SIZE);
        temperature.setTypeface(bold);
        // For a temperature of 18, the text shows as "18°C".
        temperature.setText(weather.getTemp() + "\u00B0C");
        temperature.setPadding(PADDING, 0, 0, 0);
        // Dropping the font padding brings the large temperature text up close to the location
        // line.
        temperature.setIncludeFontPadding(false);
        layout.addView(temperature);
        addView(layout);
    }
}
