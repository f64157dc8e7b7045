/*
 * Runs a timed multiple-choice quiz screen. On creation it checks connectivity, builds the views
 * and loads the sounds, and the sound loader's completion fetches the competition settings, then
 * the questions, and then starts the game. Shared state lives in the Game singleton: the
 * questions, the current index, the award index and the joker count. The answer, joker, timer and
 * dialog handlers all read and advance it. Each answer ends in a MessageDialog whose overridden
 * onDismiss moves to the next question or refetches the competition to restart, and a
 * Handler-driven countdown shows the wrong-answer dialog when time runs out.
 */
package com.bravetec.android.jokertv;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bravetec.android.jokertv.core.Answer;
import com.bravetec.android.jokertv.core.Game;
import com.bravetec.android.jokertv.core.Question;
import com.bravetec.android.jokertv.services.BasicMedulaTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	/**
	 * Clickable parents of the four answer text views, in order 1 to 4. Their tags hold answer
	 * ids, and onJokerUse picks among them by index 0-3.
	 */
	private List<View> answers;
	private TextView questionArea;
	private TextView answerArea1;
	private TextView answerArea2;
	private TextView answerArea3;
	private TextView answerArea4;
	/**
	 * Jokers spent on the current question. onNextQuestion resets it to 0, and it is compared with
	 * 3 to end the question as right.
	 */
	private int currentIntervalJokerUsage = 0;
	/**
	 * Seconds left on the current question, counted down by timer.
	 */
	private int currentDuration;
	/**
	 * Starts true, so no sound plays until the toggle is checked.
	 */
	private boolean soundOff = true;
	private ToggleButton soundOffButton;
	private SoundPool soundPool;
	private TextView questionCountArea;

	/**
	 * Sample ids returned by SoundPool.load, indexed by the constants below.
	 */
	private int[] sounds = new int[10];
	/**
	 * Stream id of the looping background music, kept so the music can be stopped.
	 */
	private int musicStream;

	private ViewGroup jokersHolder;
	private ViewGroup awardsHolder;
	private TextView currentDurationArea;
	private List<View> awards;
	private View infoHolder;
	private TextView currentJokerArea;
	private TextView currentAwardArea;

	private final int FON_MUSIC = 0, RIGHT_ANSWER = 1, WRONG_ANSWER = 2,
			FINAL_AWARD = 3, BANKRUPT = 4, JOKER_BUMP = 5;

	/**
	 * Runs timer on the main thread; removeCallbacks on it stops the countdown.
	 */
	private Handler countDownHandler = new Handler();
	/**
	 * Shows currentDuration as m:ss with a forced leading zero, e.g. 75 gives "01:15" and 5 gives
	 * "00:05", then reposts itself each second. Reaching 0 shows the wrong-answer dialog instead
	 * of reposting.
	 */
	private Runnable timer = new Runnable() {
		@Override
		public void run() {
			String result = (currentDuration % 60) < 10 ? "0"
					+ (currentDuration % 60) : ""
					+ (currentDuration % 60);
			String text = "0" + (currentDuration / 60) + ":" + result;
			currentDurationArea.setText(text);
			if (currentDuration == 0) {
				onPostWrongAnswer();
			} else {
				currentDuration--;
				countDownHandler.postDelayed(timer, 1000);
			}
		}
	};
	

	private boolean isPaused = false;

	/**
	 * True only when an active network exists and reports itself both connected and available.
	 */
	public boolean checkConnection() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
		if (networkInfo == null)
			return false;
		if (!networkInfo.isConnected())
			return false;
		if (!networkInfo.isAvailable())
			return false;
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		// Without a connection nothing below is set up; the activity shows a notice and finishes.
		if (checkConnection()) {
			setContentView(R.layout.activity_main);
			initializeGameMusic();
			answers = new ArrayList<View>();
			awards = new ArrayList<View>();
			infoHolder = findViewById(R.id.informationArea);
			jokersHolder = (ViewGroup) findViewById(R.id.jokersHolder);
			awardsHolder = (ViewGroup) findViewById(R.id.awardsHolder);
			currentDurationArea = (TextView) findViewById(R.id.questionDurationArea);
			soundOffButton = (ToggleButton) findViewById(R.id.buttonMusic);
			questionArea = (TextView) findViewById(R.id.questionArea);
			answerArea1 = (TextView) findViewById(R.id.answerArea1);
			answerArea2 = (TextView) findViewById(R.id.answerArea2);
			answerArea3 = (TextView) findViewById(R.id.answerArea3);
			answerArea4 = (TextView) findViewById(R.id.answerArea4);

			// The click targets are the parents of the text views, so a tap anywhere on the answer
			// box counts.
			answers.add((View) answerArea1.getParent());
			answers.add((View) answerArea2.getParent());
			answers.add((View) answerArea3.getParent());
			answers.add((View) answerArea4.getParent());
			for (View view : answers) {
				view.setOnClickListener(new AnswerClickListener());
			}

			questionCountArea = (TextView) findViewById(R.id.questionCountArea);
			currentJokerArea = (TextView) findViewById(R.id.jokerCountTextView);
			currentAwardArea = (TextView) findViewById(R.id.currentAwardTextView);

			Typeface typeface = Typeface.createFromAsset(getAssets(),
					"digitalism.ttf");
			currentDurationArea.setTypeface(typeface);

			jokersHolder.setOnClickListener(new JokerClickListener(this));

			soundOffButton
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Checked means sound on. The music plays in a loop (-1) at 0.6 volume
							// and is stopped through the kept stream id.
							soundOff = !isChecked;
							if (!soundOff) {
								musicStream = soundPool.play(sounds[FON_MUSIC], 0.6f, 0.6f, 0,
										-1, 1);
							} else {
								soundPool.stop(musicStream);
							}
						}
					});
		} else {
			Toast.makeText(this,
					"Joker Uygulaması internet bağlantısına ihtiyaç duyar...", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	/**
	 * Creates a fresh SoundPool and queues the six samples. The load listener counts completions
	 * and starts getCompetitionList after the fifth, so loading the sounds is also what starts a
	 * game, including after onResume.
	 */
	protected void initializeGameMusic() {
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		sounds[FON_MUSIC] = soundPool.load(this, R.raw.fonmusic, 0);
		sounds[RIGHT_ANSWER] = soundPool.load(this, R.raw.rightanswer, 0);
		sounds[WRONG_ANSWER] = soundPool.load(this, R.raw.wronganswer, 0);
		sounds[FINAL_AWARD] = soundPool.load(this, R.raw.finalaward, 0);
		sounds[BANKRUPT] = soundPool.load(this, R.raw.iflas, 0);
		sounds[JOKER_BUMP] = soundPool.load(this, R.raw.jokerbump, 0);

		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			int loadCount = 0;
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
				loadCount++;
				if(loadCount == 5){
					getCompetitionList();
				}
			}
		});
	}

	/**
	 * Resets Game, clears the award display, shows every joker again and disables every award view
	 * before showing the first question.
	 */
	public void onStartGame() {

		Game game = Game.instance();
		game.resetGame();
		currentAwardArea.setText("0");
		currentJokerArea
				.setText("" + (game.getCurrentJokerCount()));

		for (int i = 0; i < jokersHolder.getChildCount(); i++) {
			View view = jokersHolder.getChildAt(i);
			view.setVisibility(View.VISIBLE);
		}

		for (int i = 0; i < awardsHolder.getChildCount(); i++) {
			View view = awardsHolder.getChildAt(i);
			view.setEnabled(false);
		}
		onNextQuestion();
	}

	/**
	 * Stops the countdown, marks the chosen box and settles the loss. downAwardCount is
	 * DROP_JOKER_COUNT minus the jokers left, the number of award steps to fall. E.g. if
	 * DROP_JOKER_COUNT were 4 with 1 joker left and award index 5, the award drops 3 steps to
	 * index 2; with index 2 the result would be -1, which means bankrupt.
	 */
	public void onWrongAnswer(View v) {
		countDownHandler.removeCallbacks(timer);
		v.setBackgroundResource(R.drawable.wronganswerreashape);
		Game game = Game.instance();
		int downAwardCount = Game.DROP_JOKER_COUNT - game.getCurrentJokerCount();
		//dusebilecek toplam odul kadar para yoksa iflas et
		if ((game.getCurrentAward() - (downAwardCount)) < 0) {
			if(!soundOff){
				soundPool
				.play(sounds[BANKRUPT], 1, 1, 0, 0, 1);
			}
			onBankrupt();
		} 
		//(4-jokercount) lazim dusebilecek odul icin jokeri yeteri kadar kullan
		else
		{
			// With more jokers left than DROP_JOKER_COUNT, only that many are spent and the award
			// stays unchanged.
			if (downAwardCount < 0) {
				useJoker(true,Game.DROP_JOKER_COUNT);
			}
			else{
				// useJoker(true, n) animates n jokers one after another and then shows the
				// wrong-answer dialog; with n = 0 it shows the dialog at once.
				useJoker(true,game.getCurrentJokerCount());
				//jokerlerden kalan toplam odul
				activateAward(game.getCurrentAward() - downAwardCount);
			}
		}
	}

	/**
	 * Dismissing the bankrupt dialog refetches the competition, which restarts the game once the
	 * questions arrive.
	 */
	protected void onBankrupt() {
		MessageDialog messageDialog = new MessageDialog(MessageDialog.DialogState.Bankrupt,
				0) {
			public void onDismiss(android.content.DialogInterface dialog) {
				getCompetitionList();
				super.onDismiss(dialog);
				enableAnswers();
			};
		};
		messageDialog.show(getFragmentManager(), "Hello");
	}

	/**
	 * Award views are ordered from the end of awardsHolder: index i maps to child count-(i+1).
	 * With 10 children, index 0 is the last child and index 9 the first.
	 */
	private void activateAward(int awardIndex) {
		Game game = Game.instance();
		try {
			// Turns off the previous award view first, so an unchanged award stays marked; an
			// out-of-range index is swallowed.
			awardsHolder.getChildAt(awardsHolder.getChildCount() - (game.getCurrentAward()+1)).setEnabled(false);
		} catch (Exception e) {
		}
		awardsHolder.getChildAt(awardsHolder.getChildCount() - (awardIndex+1)).setEnabled(true);
		try {
			game.setCurrentAward(awardIndex);
		} catch (Exception e) {
		}
	}

	/**
	 * Shared end of a wrong or timed-out answer. Dismissing the dialog advances the question index
	 * without changing the award. If showing the dialog throws, the exception is swallowed and the
	 * game does not advance.
	 */
	public void onPostWrongAnswer() {
		countDownHandler.removeCallbacks(timer);
		if (!soundOff) {
			soundPool
					.play(sounds[WRONG_ANSWER], 1, 1, 0, 0, 1);
		}
		MessageDialog dialogFragment = new MessageDialog(
				MessageDialog.DialogState.WrongAnswer, 0) {
			public void onDismiss(android.content.DialogInterface dialog) {
				super.onDismiss(dialog);
				Game game = Game.instance();
				game.nextQuestion();
				onNextQuestion();
			};
		};
		try {
			dialogFragment.show(getFragmentManager(), "Hello");
		} catch (Exception e) {
		}
	}

	public void onRightAnswer(View v) {
		if (!soundOff) {
			soundPool
					.play(sounds[RIGHT_ANSWER], 1, 1, 0, 0, 1);
		}
		v.setBackgroundResource(R.drawable.rightanswerreashape);
		onPostRightAnswer();
	}

	/**
	 * Also reached from the joker path after three jokers on one question. On dismiss it advances
	 * both the question and the award, enables the new award view and disables the previous one at
	 * child count-index. It then shows Game.AWARDS at the new index; a missing view is ignored by
	 * the catch.
	 */
	public void onPostRightAnswer() {
		countDownHandler.removeCallbacks(timer);
		MessageDialog dialogFragment = new MessageDialog(MessageDialog.DialogState.RightAnswer, 0) {
			public void onDismiss(android.content.DialogInterface dialog) {
				super.onDismiss(dialog);
				Game game = Game.instance();
				game.nextQuestion();
				game.nextAward();
				try {
					awardsHolder.getChildAt(awardsHolder.getChildCount() - (game.getCurrentAward()+1)).setEnabled(true);
					awardsHolder.getChildAt(awardsHolder.getChildCount() - (game.getCurrentAward())).setEnabled(false);
				} catch (Exception e) {
				}
				
				currentAwardArea.setText(""+ Game.AWARDS[game.getCurrentAward()]);
				onNextQuestion();
			};
		};
		dialogFragment.show(getFragmentManager(), "Hello");
	}

	public void onNextQuestion() {
		enableAnswers();
		currentJokerArea
				.setText(""
						+ (Game.instance().getCurrentJokerCount()));
		// Questions remain while the index is below the list size; otherwise the final dialog
		// shows the reached award, or 0 where none was reached.
		if (Game.instance().getQuestions().size() > Game.instance()
				.getCurrentQuestionIndex()) {
			currentIntervalJokerUsage = 0;
			currentDuration = Game.instance().getQuestionDuration();
			Question question = Game.instance().getCurrentQuestion();
			questionCountArea.setText(""
					+ (Game.instance().getCurrentQuestionIndex() + 1));
			// Every box is made visible again, undoing answers hidden by jokers.
			for (View view : answers) {
				view.setBackgroundResource(R.drawable.questionareashape);
				view.setVisibility(View.VISIBLE);
			}

			((View) answerArea1.getParent())
					.setBackgroundResource(R.drawable.questionareashape);
			((View) answerArea2.getParent())
					.setBackgroundResource(R.drawable.questionareashape);
			((View) answerArea3.getParent())
					.setBackgroundResource(R.drawable.questionareashape);
			((View) answerArea4.getParent())
					.setBackgroundResource(R.drawable.questionareashape);

			// The tags set below carry each answer's id, which AnswerClickListener and onJokerUse
			// compare with the question's correct answer id.
			questionArea.setText(question.getText());
			answerArea1.setText(question.get(0).getText());
			answerArea2.setText(question.get(1).getText());
			answerArea3.setText(question.get(2).getText());
			answerArea4.setText(question.get(3).getText());

			Animation animation = AnimationUtils.loadAnimation(this,
					android.R.anim.slide_in_left);
			answerArea1.startAnimation(animation);
			answerArea2.startAnimation(animation);
			answerArea3.startAnimation(animation);
			answerArea4.startAnimation(animation);
			((View) answerArea1.getParent()).setTag(question.get(0).getId());
			((View) answerArea2.getParent()).setTag(question.get(1).getId());
			((View) answerArea3.getParent()).setTag(question.get(2).getId());
			((View) answerArea4.getParent()).setTag(question.get(3).getId());

			// A delay of 0 shows the full duration at once, before the first decrement; a countdown
			// still posted is dropped first, so only one runs.
			countDownHandler.removeCallbacks(timer);
			countDownHandler.postDelayed(timer, 0);
		} else {
			if (!soundOff) {
				soundPool
						.play(sounds[FINAL_AWARD], 1, 1, 0, 0, 1);
			}
			// An award index below 0 means no award was reached and shows 0. Dismissing the dialog
			// refetches the competition to play again.
			MessageDialog messageDialog = new MessageDialog(
					MessageDialog.DialogState.Finished, Game.instance().getCurrentAward() < 0 ? 0
							: Game.getAwards()[Game.instance().getCurrentAward()]) {
				public void onDismiss(android.content.DialogInterface dialog) {
					getCompetitionList();
				};
			};
			messageDialog.show(getFragmentManager(), "Hello");
		}
	}

	/**
	 * Disables all boxes at once so a second tap can't be scored, then compares the tapped box's
	 * tag with the correct answer id. Any exception, such as a missing tag, re-enables the boxes.
	 */
	public class AnswerClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				for (int i = 0; i < answers.size(); i++) {
					answers.get(i).setEnabled(false);
				}
				Integer id = (Integer) v.getTag();
				if (id.intValue() == (Game.instance().getCurrentQuestion()
						.getCorrectAnswer()))
					onRightAnswer(v);
				else {
					onWrongAnswer(v);
				}
			} catch (Exception e) {
				enableAnswers();
			}
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	private void enableAnswers() {
		for (int i = 0; i < answers.size(); i++) {
			answers.get(i).setEnabled(true);
		}
	}

	/**
	 * Ignores taps when no joker is left. Each tap below three hides one wrong answer; at three
	 * the question is ended as right.
	 */
	public class JokerClickListener implements View.OnClickListener {
		private MainActivity mainActivity;

		public JokerClickListener(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void onClick(View v) {
			if (Game.instance().getCurrentJokerCount() == 0)
				return;
			if (mainActivity.currentIntervalJokerUsage == 3) {
				mainActivity.onPostRightAnswer();
			} else {
				mainActivity.currentIntervalJokerUsage++;
				useJoker(false,1);
			}
		}
	}

	/**
	 * Runs after a single joker's animation. It clears the touch block set by useJoker, then picks
	 * random boxes 0-3 until it finds a visible one whose tag isn't the correct id, and hides it.
	 * The loop ends only while such a box remains; with four answers and one correct, three hides
	 * use them all. The third hide ends the question as right.
	 */
	protected void onJokerUse() {
		Random random = new Random();
		int rightAnswer = Game.instance().getCurrentQuestion()
				.getCorrectAnswer();
		int choice = random.nextInt(4);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		while (((Integer) answers.get(choice).getTag()).intValue() == rightAnswer
				|| answers.get(choice).getVisibility() == View.INVISIBLE) {
			choice = random.nextInt(4);
		}

		answers.get(choice).setVisibility(View.INVISIBLE);
		if (currentIntervalJokerUsage == 3) {
			onPostRightAnswer();
		}
	}

	/**
	 * A count of 0 goes straight to the wrong-answer dialog. Otherwise touches are blocked and the
	 * joker view at jokerCount minus jokers left is animated, e.g. 5 jokers with 3 left gives
	 * index 2, the first one still shown. Game.useJoker runs right after the animation starts, so
	 * the recursive call for count-1 picks the next view.
	 */
	protected void useJoker(final boolean multiple, final int count) {
		if(count == 0)
			onPostWrongAnswer();
		else{
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			int index = (Game.instance().getJokerCount() - Game.instance()
					.getCurrentJokerCount());
			final View targetView = jokersHolder.getChildAt(index);
			Animation rotateAnimation = AnimationUtils
					.loadAnimation(this, R.anim.jokeranimation);
			if (!soundOff) {
				soundPool
						.play(sounds[JOKER_BUMP], 1, 1, 0, 0, 1);
			}
			rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					targetView.setScaleX(1.0f);
					targetView.setScaleY(1.0f);
					targetView.setVisibility(View.INVISIBLE);
					// Single use hides a wrong answer. Multiple use chains until the last joker,
					// then lifts the touch block and shows the wrong-answer dialog.
					if (!multiple) {
						onJokerUse();
					} 
					else {
						if (count > 1) {
							useJoker(multiple, count-1);
						} else {
							getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
							onPostWrongAnswer();
						}
					}
				}
			});
			targetView.startAnimation(rotateAnimation);
			Game.instance().useJoker();
		}
	}

	/**
	 * Stops the countdown and releases the sound pool. isPaused makes onResume rebuild the pool,
	 * and that reload restarts the game through the load listener.
	 */
	@Override
	protected void onPause() {
		countDownHandler.removeCallbacks(timer);
		isPaused = true;
		soundPool.stop(musicStream);
		soundPool.release();
		soundPool = null;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isPaused) {
			initializeGameMusic();
			isPaused = false;
		}
	}

	/**
	 * First step of starting a game: reads the duration, joker count and name into Game, then
	 * fetches the questions, which in turn calls onStartGame.
	 */
	public void getCompetitionList() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", "anonymous");
		BasicMedulaTask basicMedulaTask = new BasicMedulaTask() {
			@Override
			protected void onPostExecute(String result) {
				try {
					JSONArray competitions = new JSONArray(result);
					Game game = Game.instance();
					// Duration, joker count and name are read from the first competition only. A
					// failed request (null) or a parse error is logged and no questions are fetched.
					game.setQuestionDuration(competitions.getJSONObject(0).getInt("duration"));
					game.setJokerCount(competitions.getJSONObject(0).getInt("jokercount"));
					game.setName(competitions.getJSONObject(0).getString("name"));
					
					getQuestionList();
				} catch (Exception e) {
					e.printStackTrace();
				}
				super.onPostExecute(result);
			};
		};
		System.out.println("\"key\":\"anonymous\"");
		basicMedulaTask.execute("http://www.quiz-host.example/services/competitionlist",
				"key:anonymous");
	}

	/**
	 * On a parsed reply it stores the questions and starts the game. Any failure, including a
	 * number error thrown by parseQuestions, is only printed.
	 */
	public void getQuestionList() {
		BasicMedulaTask basicMedulaTask = new BasicMedulaTask(){
			protected void onPostExecute(String result) {
				try {
					JSONArray array = new JSONArray(result);
					Game.instance().setQuestions(parseQuestions(array));
					onStartGame();
				} catch (Exception e) {
					e.printStackTrace();
				}
				super.onPostExecute(result);
			};
		};
		basicMedulaTask.execute("http://www.quiz-host.example/services/anonymous","gameid:1");
	}
	/**
	 * Builds one Question with four answers per object. An object missing a field is printed and
	 * skipped, so the list may be shorter than the array.
	 */
	public List<Question> parseQuestions(JSONArray array){
		List<Question> questions = new ArrayList<Question>();
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject jsonObject = array.getJSONObject(i);
				Question question = new Question();
				question.setId(jsonObject.getInt("qid"));
				question.setText(jsonObject.getString("q"));
				
				Answer answerA = new Answer();
				answerA.setId(jsonObject.getInt("aid"));
				answerA.setText(jsonObject.getString("a"));
				
				Answer answerB = new Answer();
				answerB.setId(jsonObject.getInt("bid"));
				answerB.setText(jsonObject.getString("b"));
				
				Answer answerC = new Answer();
				answerC.setId(jsonObject.getInt("cid"));
				answerC.setText(jsonObject.getString("c"));
				
				Answer answerD = new Answer();
				answerD.setId(jsonObject.getInt("did"));
				answerD.setText(jsonObject.getString("d"));
				
				question.add(answerA);
				question.add(answerB);
				question.add(answerC);
				question.add(answerD);
				
				// The correct answer id is the Base64-decoded agbs number minus the sum of the
				// squared answer ids. E.g. ids 1, 2, 3 and 4 sum to 30, so a decoded 32 gives 2. A
				// non-numeric decoded value throws NumberFormatException, which this catch doesn't
				// handle.
				int x2sum = 0;
				for (Answer answer : question) {
					x2sum += Math.pow(answer.getId(), 2);
				}
				String base64Decode = new String(Base64.decode(jsonObject.getString("agbs"),Base64.DEFAULT));
				long bigSum = Long.parseLong(base64Decode);
				question.setCorrectAnswer((int) (bigSum - x2sum));
				questions.add(question);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return questions;
	}
}
