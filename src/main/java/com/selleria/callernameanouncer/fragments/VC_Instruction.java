/*
 * Shows the fixed instruction layout, whose text covers the Call screen, and finishes through
 * default back handling when its back button is clicked.
 */
package com.selleria.callernameanouncer.fragments;

import android.os.Bundle;
import android.view.View;

import com.selleria.callernameanouncer.R;

import unnamed.BaseAdActivity;

/**
 * Tells how to use the app.
 */
public class VC_Instruction extends BaseAdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vc_instruction);
        findViewById(R.id.back_instruction).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1)
            {
                onBackPressed();
            }
        });
    }
}
