package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves. The screens draw
 * their own title bar, so the plain support-v4 FragmentActivity is all they need.
 */
public class AppCompatActivity extends FragmentActivity {
}
