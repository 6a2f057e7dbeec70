package app.ui;

import android.widget.RadioGroup;

import com.torlabex.lfxctool.R;

/**
 * Maps the checked radio button to a banner image, a description and selectedQuiz. The indexes run
 * 0..6 in button order.
 */
public final class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final QuizFragment fragment;

    public ThemeRadioListener(QuizFragment quizFragment) {
        this.fragment = quizFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.radioButton2) {
            this.fragment.bannerView.setBackgroundResource(R.drawable.img1);
            // quizDescription and the visible text are given the same string, so the two stay the
            // same.
            this.fragment.quizDescription = "Play quiz, improve your knowledge & win coins!";
            this.fragment.descriptionText.setText("Play quiz, improve your knowledge & win coins!");
            this.fragment.selectedQuiz = 0;
        } else if (i == R.id.radioButton3) {
            this.fragment.bannerView.setBackgroundResource(R.drawable.img2);
            this.fragment.quizDescription = "Play Tech quizzes & test your skills!";
            this.fragment.descriptionText.setText("Play Tech quizzes & test your skills!");
            this.fragment.selectedQuiz = 1;
        } else if (i == R.id.radioButton4) {
            this.fragment.bannerView.setBackgroundResource(R.drawable.img3);
            this.fragment.quizDescription = "Test your GK knowledge with quizzes!";
            this.fragment.descriptionText.setText("Test your GK knowledge with quizzes!");
            this.fragment.selectedQuiz = 2;
        } else if (i == R.id.radioButton5) {
            this.fragment.bannerView.setBackgroundResource(R.drawable.img4);
            this.fragment.quizDescription = "Simple & interactive web quizzes for free!";
            this.fragment.descriptionText.setText("Simple & interactive web quizzes for free!");
            this.fragment.selectedQuiz = 3;
        } else if (i == R.id.radioButton6) {
            this.fragment.bannerView.setBackgroundResource(R.drawable.img5);
            this.fragment.quizDescription = "Play IPL quizzes & win coins!";
            this.fragment.descriptionText.setText("Play IPL quizzes & win coins!");
            this.fragment.selectedQuiz = 4;
        } else if (i == R.id.radioButton7) {
            this.fragment.bannerView.setBackgroundResource(R.drawable.img6);
            this.fragment.quizDescription = "Play cricket quizzes & improve your cricket knowledge!";
            this.fragment.descriptionText.setText("Play cricket quizzes & improve your cricket knowledge!");
            this.fragment.selectedQuiz = 5;
        } else {
            // Any other id falls through to this history entry with index 6. That includes -1,
            // which RadioGroup passes when its check is cleared.
            this.fragment.bannerView.setBackgroundResource(R.drawable.img7);
            this.fragment.quizDescription = "Show your knowledge about history!";
            this.fragment.descriptionText.setText("Show your knowledge about history!");
            this.fragment.selectedQuiz = 6;
        }
    }
}
