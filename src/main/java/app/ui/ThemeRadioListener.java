/*
 * Keeps the quiz screen in step with the selected theme radio button. Each change rewrites the
 * fragment's banner image, its question text view, defaultQuestion and questionIndex together, so
 * code that later reads those fields sees the last selection.
 */
package app.ui;

import android.widget.RadioGroup;

import com.torlabex.lfxctool.R;

/**
 * Maps the checked radio button to a banner image, a description and questionIndex. The indexes run
 * 0..6 in button order.
 */
public final class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The quiz screen whose views and fields each callback writes.
     */
    public final QuizFragment fragment;

    public ThemeRadioListener(QuizFragment quizFragment) {
        this.fragment = quizFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Compares the checked id with each radio id in turn; the first match wins, and the else
        // branch catches every other id.
        if (i == R.id.radioButton2) {
            // The banner is set as the background resource and replaces the previous one.
            this.fragment.imageView.setBackgroundResource(R.drawable.img1);
            // defaultQuestion and the visible text are given the same string, so the two stay the
            // same.
            this.fragment.defaultQuestion = "Play quiz, improve your knowledge & win coins!";
            this.fragment.questionText.setText("Play quiz, improve your knowledge & win coins!");
            // Example: checking radioButton2 leaves questionIndex at 0 and the banner at img1.
            this.fragment.questionIndex = 0;
        } else if (i == R.id.radioButton3) {
            this.fragment.imageView.setBackgroundResource(R.drawable.img2);
            this.fragment.defaultQuestion = "Play Tech quizzes & test your skills!";
            this.fragment.questionText.setText("Play Tech quizzes & test your skills!");
            this.fragment.questionIndex = 1;
        } else if (i == R.id.radioButton4) {
            this.fragment.imageView.setBackgroundResource(R.drawable.img3);
            this.fragment.defaultQuestion = "Test your GK knowledge with quizzes!";
            this.fragment.questionText.setText("Test your GK knowledge with quizzes!");
            this.fragment.questionIndex = 2;
        } else if (i == R.id.radioButton5) {
            this.fragment.imageView.setBackgroundResource(R.drawable.img4);
            this.fragment.defaultQuestion = "Simple & interactive web quizzes for free!";
            this.fragment.questionText.setText("Simple & interactive web quizzes for free!");
            this.fragment.questionIndex = 3;
        } else if (i == R.id.radioButton6) {
            this.fragment.imageView.setBackgroundResource(R.drawable.img5);
            this.fragment.defaultQuestion = "Play IPL quizzes & win coins!";
            this.fragment.questionText.setText("Play IPL quizzes & win coins!");
            this.fragment.questionIndex = 4;
        } else if (i == R.id.radioButton7) {
            this.fragment.imageView.setBackgroundResource(R.drawable.img6);
            this.fragment.defaultQuestion = "Play cricket quizzes & improve your cricket knowledge!";
            this.fragment.questionText.setText("Play cricket quizzes & improve your cricket knowledge!");
            this.fragment.questionIndex = 5;
        } else {
            this.fragment.imageView.setBackgroundResource(R.drawable.img7);
            this.fragment.defaultQuestion = "Show your knowledge about history!";
            this.fragment.questionText.setText("Show your knowledge about history!");
            this.fragment.questionIndex = 6;
        }
    }
}
