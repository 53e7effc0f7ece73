package mobi.zennotix.pellatix.update.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import mobi.zennotix.pellatix.update.R;
import mobi.zennotix.pellatix.update.fragments.RequiredUpdateFragment;

/**
 * The forced update screen: the only way on is the store. It replaces the app's task, so going back leaves the app.
 */
public class RequiredUpdateActivity extends AppCompatActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, RequiredUpdateActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pg_update_activity_requiredupdate);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new RequiredUpdateFragment())
                    .commit();
        }
    }
}
