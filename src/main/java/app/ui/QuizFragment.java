/*
 * Shows a swipeable carousel of seven entries, each made of an image, a caption and a radio
 * button. questionIndex keeps the three parallel arrays in step, and a swipe moves it with
 * wraparound. The radio group and the play button are handled by ThemeRadioListener and
 * PlayQuizClickListener, which both receive this fragment.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torlabex.lfxctool.R;

public class QuizFragment extends Fragment
{
    
    /**
     * Assigned in onAttach and passed to SwipeTouchListener, so it is null before attach.
     */
    public Context context;
    public Button playButton;
    public ImageView imageView;
    public String url = "http://PUBLISHER_ID.win.qureka.com/";
    public RadioGroup radioGroup;
    public TextView questionText;
    /**
     * Same text as questions[0], matching the starting index 0 set up in onCreateView.
     */
    public String defaultQuestion = "Play Quiz, improve your Knowledge & win Coins!";
    /**
     * questions, images and radioButtonIds are parallel: entry i of each belongs together. Each
     * array must hold exactly seven items, because the swipe code wraps at 6.
     */
    public String[] questions = {
        "Play Quiz, improve your Knowledge & win Coins!",
        "Play Tech quizzes & test your skills!",
        "Test your GK knowledge with quizzes!",
        "Simple & interactive web quizzes for free!", "Play IPL quizzes & win coins!", "Play cricket quizzes & improve your cricket knowledge!", "Show your knowledge about history!"
    };
    /**
     * Current carousel position, kept in the range 0 to 6.
     */
    public int questionIndex = 0;
    public int[] images = {
        R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5, R.drawable.img6, R.drawable.img7
    };
    public int[] radioButtonIds = {
        R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton5, R.id.radioButton6, R.id.radioButton7, R.id.radioButton8
    };

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = getLayoutInflater().inflate(R.layout.fragment_qurekalite, container, false);
        playButton = (Button)view.findViewById(R.id.button18);
        imageView = (ImageView)view.findViewById(R.id.imageView2);
        radioGroup = (RadioGroup)view.findViewById(R.id.radiogrd);
        questionText = (TextView)view.findViewById(R.id.textView86);
        // The initial state mirrors index 0: img1, the default caption and radioButton2. A failure
        // here is swallowed, so the view is still returned and the swipe and click listeners are
        // still attached.
        try
        {
            playButton.setText("Play Now");
            questionText.setText(defaultQuestion);
            imageView.setBackgroundResource(R.drawable.img1);
            radioGroup.check(R.id.radioButton2);
            // The listener is attached after the initial check call, so that first selection does
            // not reach ThemeRadioListener. The check calls in the swipe handlers do reach it.
            radioGroup.setOnCheckedChangeListener(new ThemeRadioListener(this));
        }
        catch(Exception exception)
        {
            // Handle exception silently
        }
        imageView.setOnTouchListener(new SwipeTouchListener(context) {

            // Show the next entry, wrapping around after the last one
            @Override
            public void onSwipeLeft()
            {
                try
                {
                    questionIndex++;
                    // For example, at index 6 a left swipe gives 7, which wraps to 0.
                    if(questionIndex > 6)
                        questionIndex = 0;
                    imageView.setBackgroundResource(images[questionIndex]);
                    questionText.setText(questions[questionIndex]);
                    radioGroup.check(radioButtonIds[questionIndex]);
                }
                catch(Exception exception)
                {
                    // Handle exception silently
                }
            }

            // Show the previous entry, wrapping around before the first one
            @Override
            public void onSwipeRight()
            {
                try
                {
                    questionIndex--;
                    // For example, at index 0 a right swipe gives -1, which wraps to 6.
                    if(questionIndex < 0)
                        questionIndex = 6;
                    imageView.setBackgroundResource(images[questionIndex]);
                    questionText.setText(questions[questionIndex]);
                    radioGroup.check(radioButtonIds[questionIndex]);
                }
                catch(Exception exception)
                {
                    // Handle exception silently
                }
            }

        });
        playButton.setOnClickListener(new PlayQuizClickListener(this));
        return view;
    }
}
