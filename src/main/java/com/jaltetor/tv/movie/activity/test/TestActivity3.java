/*
 * Test screen that inflates activity_test3, binds fifteen focus-aware layout widgets by id and
 * sets up focus handling on two group containers, layout_content_1 and layout_content_3. onCreate
 * must set the content view before initViews runs, because every lookup searches that inflated
 * layout.
 */
package com.jaltetor.tv.movie.activity.test;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltetor.tv.television.all.R;
import com.draveria.widget.constraintlayout.TVConstraintLayout2;
import com.draveria.widget.constraintlayout.TVConstraintLayoutChild2;
import com.draveria.widget.constraintlayout.TVConstraintLayoutGroup2;

public class TestActivity3 extends AppCompatActivity {

    private TVConstraintLayoutChild2 layout1;
    private TVConstraintLayoutChild2 layout3;
    private TVConstraintLayoutChild2 layout2;
    private TVConstraintLayoutGroup2 contentLayout1;
    private TVConstraintLayoutChild2 layout22;
    private TVConstraintLayoutChild2 layout23;
    private TVConstraintLayoutChild2 layout21;
    private TVConstraintLayoutGroup2 contentLayout2;
    private TVConstraintLayoutGroup2 contentLayout3;
    private TVConstraintLayout2 layout31;
    private TVConstraintLayout2 layout32;
    private TVConstraintLayout2 layout33;
    private TVConstraintLayoutGroup2 layout200dp;
    private TVConstraintLayoutGroup2 layout150;
    private TVConstraintLayoutGroup2 layout300dp;

    /**
     * Each lookup returns null if its id is absent from activity_test3, and the calls on
     * contentLayout1 and contentLayout3 below would then throw a NullPointerException.
     */
    private void initViews() {
        contentLayout1 = findViewById(R.id.layout_content_1);
        layout1 = findViewById(R.id.layout_1);
        layout2 = findViewById(R.id.layout_2);
        layout3 = findViewById(R.id.layout_3);

        contentLayout2 = findViewById(R.id.layout_content_2);
        layout21 = findViewById(R.id.layout_21);
        layout22 = findViewById(R.id.layout_22);
        layout23 = findViewById(R.id.layout_23);

        contentLayout3 = findViewById(R.id.layout_content_3);
        layout31 = findViewById(R.id.layout_31);
        layout32 = findViewById(R.id.layout_32);
        layout33 = findViewById(R.id.layout_33);

        layout200dp = findViewById(R.id.layout_200dp);
        layout150 = findViewById(R.id.layout_150);
        layout300dp = findViewById(R.id.layout_300dp);

        {
            // setInterceptedDirections is called once per direction, right and then left, and
            // contentLayout3 repeats the same pair.
            contentLayout1.setInterceptedDirections(View.FOCUS_RIGHT);
            contentLayout1.setInterceptedDirections(View.FOCUS_LEFT);

            // The two groups point at each other: down from layout_content_1 names
            // layout_content_3, and up from layout_content_3 names layout_content_1, so changing
            // one target without the other breaks the pairing.
            contentLayout1.setCustomNextView(contentLayout3, View.FOCUS_DOWN);
            contentLayout1.setOnResumeChildFocus(true);
        }

        {
            contentLayout3.setInterceptedDirections(View.FOCUS_RIGHT);
            contentLayout3.setInterceptedDirections(View.FOCUS_LEFT);

            contentLayout3.setCustomNextView(contentLayout1, View.FOCUS_UP);
            contentLayout3.setOnResumeChildFocus(true);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews so that findViewById has a hierarchy to search.
        setContentView(R.layout.activity_test3);
        initViews();
    }
}
