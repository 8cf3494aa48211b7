/*
 * Shows one lesson's drawings as swipeable pages. It picks a set of drawable ids from the "type"
 * intent extra and feeds that array to a KEViewAdapter inside a ViewPager. The field
 * selectedposition is the one piece of shared state: next, previous, the timed auto-advance and
 * the pager's page-change listener all write it, and share and save read it to decode the matching
 * drawable. Each of these paths runs the same chain of string comparisons on type, so every key
 * must map to the same array in every chain. Otherwise the page index and the decoded image fall
 * out of step. Auto-advance is a Handler task that reposts itself every two seconds until back,
 * pause, destroy or a second play tap removes it.
 */
package com.lantatro.drawings.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantatro.drawings.Adapter.KEViewAdapter;
import com.lantatro.drawings.R;
import com.lantatro.drawings.Util.Method;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity that owns the pager, the previous and next buttons, the toolbar menu and the auto-play
 * timer for a single lesson chosen at launch.
 */
public class KEView extends AppCompatActivity {

    private Toolbar toolbar;
    private ViewPager viewPager;
    private LinearLayout linearLayoutNext, linearLayoutPrevious;
    private ImageView imageView_next, imageView_previous;
    private LinearLayout linearLayout;
    private TextView textViewHeading;

    /**
     * Key read once in onCreate and compared with equals in every branch. It must be non-null and
     * one of animal, fruti, vegetable, shap, number, color or kawaii7 to kawaii10 for any branch
     * to act.
     */
    private String type;
    /**
     * Zero-based index of the visible page, kept between 0 and the current array's length minus 1.
     * next, previous and the auto-play task wrap it; onPageSelected overwrites it when the user
     * swipes.
     */
    private int selectedposition = 0;

    private Method method;

    /**
     * Created in onCreate on the UI thread, so posted tasks run on the main looper and may touch
     * the views directly.
     */
    private Handler handler;
    /**
     * Holds the most recently posted auto-advance task. removeCallbacks only cancels this
     * instance, which is enough because each run posts a fresh task and stores it here.
     */
    private Runnable runnable;

    private KEViewAdapter keViewAdapter;

    /**
     * True while auto-play is stopped, so the next tap on ic_play starts it. Each tap acts first
     * and then flips the flag.
     */
    private boolean play = true;
    /**
     * Drawable ids for the animal lesson, 12 pages. The same array backs the adapter and the
     * share/save decode, so index i here is page i in the pager.
     */
    private Integer[] animalImage = {
            R.drawable.lesson1_1,
            R.drawable.lesson1_2,
            R.drawable.lesson1_3,
            R.drawable.lesson1_4,
            R.drawable.lesson1_5,
            R.drawable.lesson1_6,
            R.drawable.lesson1_7,
            R.drawable.lesson1_8,
            R.drawable.lesson1_9,
            R.drawable.lesson1_10,
            R.drawable.lesson1_11,
            R.drawable.lesson1_12
            };

    /**
     * Drawable ids for the fruti key, 12 pages, indexed the same way as the pager.
     */
    private Integer[] frutiImage = {
            R.drawable.lesson2_1,
            R.drawable.lesson2_2,
            R.drawable.lesson2_3,
            R.drawable.lesson2_4,
            R.drawable.lesson2_5,
            R.drawable.lesson2_6,
            R.drawable.lesson2_7,
            R.drawable.lesson2_8,
            R.drawable.lesson2_9,
            R.drawable.lesson2_10,
            R.drawable.lesson2_11,
            R.drawable.lesson2_12
            };

    /**
     * Drawable ids for the vegetable key, 16 pages.
     */
    private Integer[] vegetableImage = {
            R.drawable.lesson3_1,
            R.drawable.lesson3_2,
            R.drawable.lesson3_3,
            R.drawable.lesson3_4,
            R.drawable.lesson3_5,
            R.drawable.lesson3_6,
            R.drawable.lesson3_7,
            R.drawable.lesson3_8,
            R.drawable.lesson3_9,
            R.drawable.lesson3_10,
            R.drawable.lesson3_11,
            R.drawable.lesson3_12,
            R.drawable.lesson3_13,
            R.drawable.lesson3_14,
            R.drawable.lesson3_15,
            R.drawable.lesson3_16
            };

    /**
     * Drawable ids for the shap key, 10 pages.
     */
    private Integer[] shapeImage = {
            R.drawable.lesson4_1,
            R.drawable.lesson4_2,
            R.drawable.lesson4_3,
            R.drawable.lesson4_4,
            R.drawable.lesson4_5,
            R.drawable.lesson4_6,
            R.drawable.lesson4_7,
            R.drawable.lesson4_8,
            R.drawable.lesson4_9,
            R.drawable.lesson4_10
            };

    /**
     * Drawable ids for the number key, 16 pages.
     */
    private Integer[] numberImage = {
            R.drawable.lesson5_1,
            R.drawable.lesson5_2,
            R.drawable.lesson5_3,
            R.drawable.lesson5_4,
            R.drawable.lesson5_5,
            R.drawable.lesson5_6,
            R.drawable.lesson5_7,
            R.drawable.lesson5_8,
            R.drawable.lesson5_9,
            R.drawable.lesson5_10,
            R.drawable.lesson5_11,
            R.drawable.lesson5_12,
            R.drawable.lesson5_13,
            R.drawable.lesson5_14,
            R.drawable.lesson5_15,
            R.drawable.lesson5_16
            };

    /**
     * Drawable ids for the color key, 8 pages.
     */
    private Integer[] colorImage = {
            R.drawable.lesson6_1,
            R.drawable.lesson6_2,
            R.drawable.lesson6_3,
            R.drawable.lesson6_4,
            R.drawable.lesson6_5,
            R.drawable.lesson6_6,
            R.drawable.lesson6_7,
            R.drawable.lesson6_8
    };

    /**
     * Drawable ids for the kawaii7 key, 20 pages.
     */
    private Integer[] lesson7 = {
            R.drawable.lesson7_1,
            R.drawable.lesson7_2,
            R.drawable.lesson7_3,
            R.drawable.lesson7_4,
            R.drawable.lesson7_5,
            R.drawable.lesson7_6,
            R.drawable.lesson7_7,
            R.drawable.lesson7_8,
            R.drawable.lesson7_9,
            R.drawable.lesson7_10,
            R.drawable.lesson7_11,
            R.drawable.lesson7_12,
            R.drawable.lesson7_13,
            R.drawable.lesson7_14,
            R.drawable.lesson7_15,
            R.drawable.lesson7_16,
            R.drawable.lesson7_17,
            R.drawable.lesson7_18,
            R.drawable.lesson7_19,
            R.drawable.lesson7_20
    };
    /**
     * Drawable ids for the kawaii8 key, 7 pages.
     */
    private Integer[] lesson8 = {
            R.drawable.lesson8_1,
            R.drawable.lesson8_2,
            R.drawable.lesson8_3,
            R.drawable.lesson8_4,
            R.drawable.lesson8_5,
            R.drawable.lesson8_6,
            R.drawable.lesson8_7
    };
    /**
     * Drawable ids for the kawaii9 key, 5 pages.
     */
    private Integer[] lesson9 = {
            R.drawable.lesson9_1,
            R.drawable.lesson9_2,
            R.drawable.lesson9_3,
            R.drawable.lesson9_4,
            R.drawable.lesson9_5
    };
    /**
     * Drawable ids for the kawaii10 key, 7 pages.
     */
    private Integer[] lesson10 = {
            R.drawable.lesson10_1,
            R.drawable.lesson10_2,
            R.drawable.lesson10_3,
            R.drawable.lesson10_4,
            R.drawable.lesson10_5,
            R.drawable.lesson10_6,
            R.drawable.lesson10_7
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets that library apply its fonts to every
        // view this activity inflates. It has to happen here, before any layout is inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_keview);

        Method.forceRTLIfSupported(getWindow(), KEView.this);

        // Kept as a field because share and save in onOptionsItemSelected call its instance
        // methods with this activity as context.
        method = new Method(KEView.this);

        handler = new Handler();

        // Read once. If the extra is absent, type is null and the first equals call below throws.
        type = getIntent().getStringExtra("type");

        toolbar = findViewById(R.id.toolbar_keview);
        viewPager = findViewById(R.id.viewPager_alpha_bet_activity);
        linearLayoutNext = findViewById(R.id.linearlayout_next);
        linearLayoutPrevious = findViewById(R.id.linearlayout_preview);
        textViewHeading = findViewById(R.id.textView_heading_keview);
        imageView_previous = findViewById(R.id.imageView_preview_alphaBet);
        imageView_next = findViewById(R.id.imageView_next_alphaBet);

        linearLayout = findViewById(R.id.linearLayout_keview);
        // A static flag on Method chooses which of two ad loaders fills linearLayout.
        if (Method.personalization_ad) {
            Method.showPersonalizedAds(linearLayout, KEView.this);
        } else {
            Method.showNonPersonalizedAds(linearLayout, KEView.this);
        }

        // Picks the title, heading and image array for the key. A key matching no branch leaves
        // keViewAdapter null, so the pager gets no adapter and shows no pages.
        if (type.equals("animal")) {
            toolbar.setTitle(getResources().getString(R.string.animal));
            textViewHeading.setText(getResources().getString(R.string.animal));

            keViewAdapter = new KEViewAdapter(KEView.this, animalImage);

        } else if (type.equals("fruti")) {
            toolbar.setTitle(getResources().getString(R.string.fruti));
            textViewHeading.setText(getResources().getString(R.string.fruti));

            keViewAdapter = new KEViewAdapter(KEView.this, frutiImage);

        } else if (type.equals("vegetable")) {
            toolbar.setTitle(getResources().getString(R.string.vegetable));
            textViewHeading.setText(getResources().getString(R.string.vegetable));

            keViewAdapter = new KEViewAdapter(KEView.this, vegetableImage);

        } else if (type.equals("shap")) {
            toolbar.setTitle(getResources().getString(R.string.shap));
            textViewHeading.setText(getResources().getString(R.string.shap));

            keViewAdapter = new KEViewAdapter(KEView.this, shapeImage);

        } else if (type.equals("number")) {
            toolbar.setTitle(getResources().getString(R.string.number));
            textViewHeading.setText(getResources().getString(R.string.number));

            keViewAdapter = new KEViewAdapter(KEView.this, numberImage);

        } else if (type.equals("color")) {
            toolbar.setTitle(getResources().getString(R.string.color));
            textViewHeading.setText(getResources().getString(R.string.color));

            keViewAdapter = new KEViewAdapter(KEView.this, colorImage);

        } else if (type.equals("kawaii7")){
            toolbar.setTitle(getResources().getString(R.string.kawaii7));
            textViewHeading.setText(getResources().getString(R.string.kawaii7));

            keViewAdapter = new KEViewAdapter(KEView.this, lesson7);

        } else if (type.equals("kawaii8")){
            toolbar.setTitle(getResources().getString(R.string.kawaii8));
            textViewHeading.setText(getResources().getString(R.string.kawaii8));

            keViewAdapter = new KEViewAdapter(KEView.this, lesson8);

        } else if (type.equals("kawaii9")){
            toolbar.setTitle(getResources().getString(R.string.kawaii9));
            textViewHeading.setText(getResources().getString(R.string.kawaii9));

            keViewAdapter = new KEViewAdapter(KEView.this, lesson9);

        }else if (type.equals("kawaii10")){
            toolbar.setTitle(getResources().getString(R.string.kawaii10));
            textViewHeading.setText(getResources().getString(R.string.kawaii10));

            keViewAdapter = new KEViewAdapter(KEView.this, lesson10);

        }


        // Set only after the branch chain so the adapter for the chosen lesson exists.
        viewPager.setAdapter(keViewAdapter);

        // The toolbar must become the support action bar before getSupportActionBar returns it.
        // Enabling home-as-up makes the arrow deliver android.R.id.home to onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Both buttons delegate to next and previous, which wrap the index at either end instead
        // of stopping.
        linearLayoutNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
        linearLayoutPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previous();
            }
        });
        if (type.equals("animal")) {
        } else if (type.equals("fruti")) {
        } else if (type.equals("vegetable")) {
        } else if (type.equals("shap")) {
        } else if (type.equals("number")) {
        } else if (type.equals("color")) {
        }

        // Registered last so swipes keep selectedposition equal to the visible page. Share and
        // save then decode the image the user actually sees.
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The main menu supplies the ic_play, ic_share and ic_save items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays null when type matches none of the decode branches below.
        Bitmap bitmap = null;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.ic_play:
                // Starting schedules the first tick; stopping cancels the pending one. For
                // example, with play true, a tap calls playauto and leaves play false, and the
                // next tap removes the task and sets play back to true.
                if (play) {
                    playauto();
                } else {
                    handler.removeCallbacks(runnable);
                }
                play = !play;
                break;

            case R.id.ic_share:
                // A static flag on Method gates both sharing and saving. When it is false, only a
                // short toast is shown.
                if (Method.allowPermitionExternalStorage) {

                    // Decodes the drawable at selectedposition from the lesson's array, so the
                    // index must still be inside that array's bounds.
                    if (type.equals("animal")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), animalImage[selectedposition]);
                    } else if (type.equals("fruti")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), frutiImage[selectedposition]);
                    } else if (type.equals("vegetable")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), vegetableImage[selectedposition]);
                    } else if (type.equals("shap")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), shapeImage[selectedposition]);
                    } else if (type.equals("number")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), numberImage[selectedposition]);
                    } else if (type.equals("color")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), colorImage[selectedposition]);
                    } else if (type.equals("kawaii7")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), lesson7[selectedposition]);
                    } else if (type.equals("kawaii8")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), lesson8[selectedposition]);
                    } else if (type.equals("kawaii9")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), lesson9[selectedposition]);
                    } else if (type.equals("kawaii10")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), lesson10[selectedposition]);
                    }

                    // Hands the decoded page to the shared helper for the share action.
                    method.Share_SaveImage(bitmap);
                } else
                    Toast.makeText(KEView.this, getResources().getString(R.string.cannot_use_save_share), Toast.LENGTH_SHORT).show();
                break;

            case R.id.ic_save:
                // Same permission gate and per-key decode as the share case; only the final call
                // differs.
                if (Method.allowPermitionExternalStorage) {

                    if (type.equals("animal")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), animalImage[selectedposition]);
                    } else if (type.equals("fruti")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), frutiImage[selectedposition]);
                    } else if (type.equals("vegetable")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), vegetableImage[selectedposition]);
                    } else if (type.equals("shap")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), shapeImage[selectedposition]);
                    } else if (type.equals("number")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), numberImage[selectedposition]);
                    } else if (type.equals("color")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), colorImage[selectedposition]);
                    } else if (type.equals("kawaii7")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), lesson7[selectedposition]);
                    } else if (type.equals("kawaii8")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), lesson8[selectedposition]);
                    } else if (type.equals("kawaii9")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), lesson9[selectedposition]);
                    } else if (type.equals("kawaii10")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), lesson10[selectedposition]);
                    }

                    // Passes the decoded bitmap of the current page to the helper's store method,
                    // then confirms with a toast.
                    method.storeImage(bitmap);
                    Toast.makeText(KEView.this, getResources().getString(R.string.save), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(KEView.this, getResources().getString(R.string.cannot_use_save_share), Toast.LENGTH_SHORT).show();
                break;


        }
        // Returns true for every item, including ids not listed in the switch, so the framework
        // treats each selection as handled.
        return true;
    }

    /**
     * Advances one page and wraps past the end. For example, color has 8 images: index 7 becomes
     * 8, equals the length and resets to 0.
     */
    public void next() {

        selectedposition = selectedposition + 1;

        if (type.equals("animal")) {
            if (selectedposition == animalImage.length) {
                selectedposition = 0;
            }
        } else if (type.equals("fruti")) {

            if (selectedposition == frutiImage.length) {
                selectedposition = 0;
            }
        } else if (type.equals("vegetable")) {

            if (selectedposition == vegetableImage.length) {
                selectedposition = 0;
            }

        } else if (type.equals("shap")) {

            if (selectedposition == shapeImage.length) {
                selectedposition = 0;
            }

        } else if (type.equals("number")) {

            if (selectedposition == numberImage.length) {
                selectedposition = 0;
            }

        } else if (type.equals("color")) {

            if (selectedposition == colorImage.length) {
                selectedposition = 0;
            }

        }else if (type.equals("kawaii7")) {

            if (selectedposition == lesson7.length) {
                selectedposition = 0;
            }

        }else if (type.equals("kawaii8")) {

            if (selectedposition == lesson8.length) {
                selectedposition = 0;
            }

        }else if (type.equals("kawaii9")) {

            if (selectedposition == lesson9.length) {
                selectedposition = 0;
            }

        }else if (type.equals("kawaii10")) {

            if (selectedposition == lesson10.length) {
                selectedposition = 0;
            }

        }

        // Moving the pager also fires onPageSelected, which writes the same index back into
        // selectedposition.
        viewPager.setCurrentItem(selectedposition);
        if (type.equals("animal")) {
        } else if (type.equals("fruti")) {
        } else if (type.equals("vegetable")) {
        } else if (type.equals("shap")) {
        } else if (type.equals("number")) {
        } else if (type.equals("color")) {
        }
    }

    /**
     * Steps back one page and wraps from the first to the last. For example, kawaii9 has 5 images:
     * index 0 becomes -1 and is reset to 4.
     */
    public void previous() {

        selectedposition = selectedposition - 1;

        // Wrap around to the last image when stepping back from the first one
        if (type.equals("animal")) {
            if (selectedposition < 0) {
                selectedposition = animalImage.length - 1;
            }
        } else if (type.equals("fruti")) {

            if (selectedposition < 0) {
                selectedposition = frutiImage.length - 1;
            }
        } else if (type.equals("vegetable")) {

            if (selectedposition < 0) {
                selectedposition = vegetableImage.length - 1;
            }

        } else if (type.equals("shap")) {

            if (selectedposition < 0) {
                selectedposition = shapeImage.length - 1;
            }

        } else if (type.equals("number")) {

            if (selectedposition < 0) {
                selectedposition = numberImage.length - 1;

            }

        } else if (type.equals("color")) {

            if (selectedposition < 0) {
                selectedposition = colorImage.length - 1;

            }

        }else if (type.equals("kawaii7")) {

            if (selectedposition < 0) {
                selectedposition = lesson7.length - 1;

            }

        }else if (type.equals("kawaii8")) {

            if (selectedposition < 0) {
                selectedposition = lesson8.length - 1;

            }

        }else if (type.equals("kawaii9")) {

            if (selectedposition < 0) {
                selectedposition = lesson9.length - 1;

            }

        }else if (type.equals("kawaii10")) {

            if (selectedposition < 0) {
                selectedposition = lesson10.length - 1;

            }

        }


        // As in next, the listener then receives this same position.
        viewPager.setCurrentItem(selectedposition);
        if (type.equals("animal")) {
        } else if (type.equals("fruti")) {
        } else if (type.equals("vegetable")) {
        } else if (type.equals("shap")) {
        } else if (type.equals("number")) {
        } else if (type.equals("color")) {
        }
    }

    /**
     * Does not move the page itself. It builds a new task and posts it to run after 2000 ms, so
     * the first advance comes two seconds after the play tap.
     */
    public void playauto() {

        runnable = new Runnable() {
            @Override
            public void run() {
                // Calling playauto first replaces the runnable field with the next tick's task and
                // posts it, so the chain continues and removeCallbacks(runnable) targets the
                // pending tick.
                playauto();
                // Same wrap as next. For example, kawaii8 has 7 images: index 6 becomes 7, equals
                // the length and resets to 0.
                selectedposition = selectedposition + 1;

                if (type.equals("animal")) {
                    if (selectedposition == animalImage.length) {
                        selectedposition = 0;
                        // The pager is moved to 0 here and set to the same index again just below.
                        viewPager.setCurrentItem(0);
                    }
                } else if (type.equals("fruti")) {
                    if (selectedposition == frutiImage.length) {
                        selectedposition = 0;
                        viewPager.setCurrentItem(0);
                    }
                } else if (type.equals("vegetable")) {
                    if (selectedposition == vegetableImage.length) {
                        selectedposition = 0;
                        viewPager.setCurrentItem(0);
                    }
                } else if (type.equals("shap")) {
                    if (selectedposition == shapeImage.length) {
                        selectedposition = 0;
                        viewPager.setCurrentItem(0);
                    }
                } else if (type.equals("number")) {
                    if (selectedposition == numberImage.length) {
                        selectedposition = 0;
                        viewPager.setCurrentItem(0);
                    }
                } else if (type.equals("color")) {
                    if (selectedposition == colorImage.length) {
                        selectedposition = 0;
                        viewPager.setCurrentItem(0);
                    }
                } else if (type.equals("kawaii7")) {
                    if (selectedposition == lesson7.length) {
                        selectedposition = 0;
                        viewPager.setCurrentItem(0);
                    }
                } else if (type.equals("kawaii8")) {
                    if (selectedposition == lesson8.length) {
                        selectedposition = 0;
                        viewPager.setCurrentItem(0);
                    }
                } else if (type.equals("kawaii9")) {
                    if (selectedposition == lesson9.length) {
                        selectedposition = 0;
                        viewPager.setCurrentItem(0);
                    }
                }else if (type.equals("kawaii10")) {
                    if (selectedposition == lesson10.length) {
                        selectedposition = 0;
                        viewPager.setCurrentItem(0);
                    }
                }
                // Moves the pager to the new index, which also fires onPageSelected with that
                // value.
                viewPager.setCurrentItem(selectedposition);
                if (type.equals("animal")) {
                } else if (type.equals("fruti")) {
                } else if (type.equals("vegetable")) {
                } else if (type.equals("shap")) {
                } else if (type.equals("number")) {
                } else if (type.equals("color")) {
                }
            }
        };
        handler.postDelayed(runnable, 2000);

    }

    /**
     * Only onPageSelected does work. The scroll callbacks are required by the interface and left
     * empty.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Each branch copies the position into selectedposition. If type matches no key, the
            // index is not updated by swipes.
            if (type.equals("animal")) {
                selectedposition = position;
            } else if (type.equals("fruti")) {
                selectedposition = position;
            } else if (type.equals("vegetable")) {
                selectedposition = position;
            } else if (type.equals("shap")) {
                selectedposition = position;
            } else if (type.equals("number")) {
                selectedposition = position;
            } else if (type.equals("color")) {
                selectedposition = position;
            } else if (type.equals("kawaii7")) {
                selectedposition = position;
            } else if (type.equals("kawaii8")) {
                selectedposition = position;
            } else if (type.equals("kawaii9")) {
                selectedposition = position;
            } else if (type.equals("kawaii10")) {
                selectedposition = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onBackPressed() {
        // Cancels the pending auto-play tick before leaving, so the task does not move the pager
        // of a closing screen.
        handler.removeCallbacks(runnable);
        // Called before super.onBackPressed, which finishes the activity.
        Method.isOnBackPress();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so the handler holds no task referring to this destroyed
        // activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Auto-play stops whenever the screen loses the foreground; the play flag is left as it
        // was.
        handler.removeCallbacks(runnable);
        super.onPause();
    }
}
