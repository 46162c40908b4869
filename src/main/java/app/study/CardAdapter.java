/*
 * Turns a list of Card items into pager pages, one of four layouts per card, filled with markdown
 * text, the shared text size, line spacing and typeface, and selection behaviour. getItemViewType
 * returns each card's integer type and onCreateViewHolder inflates the holder class for that type.
 * onBindViewHolder then casts the holder back to that same class, so the type-to-holder mapping in
 * the two methods must stay in step. The public fields are read on every bind, so a change to them
 * shows only on pages bound afterwards. Text actions from the user leave through the CardListener
 * passed to the constructor.
 */
package app.study;

import app.imageloader.ImageLoaderHolder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseAdapter;
import android.text.method.LinkMovementMethod;
import androidx.core.content.res.ResourcesCompat;
import app.auth.ActionDispatcher;
import app.auth.CallbackDispatcher;
import app.files.ThemeUtils;
import com.google.gson.Gson;
import timber.log.Timber;
import com.google.android.material.card.MaterialCardView;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.Note;
import com.zalvefen.android.databases.models.Quiz;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.cdn.ImageUrlSigner;
import com.zalvefen.android.widgets.AnnotationWatcher;
import com.zalvefen.android.widgets.CustomTextView;
import session.ScreenSession;

public final class CardAdapter extends BaseAdapter<Card,
        RecyclerView.ViewHolder, CardAdapter.CardListener> {

    /**
     * Supplies getConfig(), whose setMarkdown renders every question, answer and option shown by
     * this adapter.
     */
    public final ScreenSession themeHost;
    /**
     * Only the image is read from it, and only for type 0 pages; while it is null no image load is
     * started.
     */
    public ModuleEntity deck;
    /**
     * Decides whether text is selectable: neither pro nor superuser means not selectable. While it
     * is null, type 0 pages get no question or answer text at all, because their setMarkdown calls
     * sit inside the null check.
     */
    public UserAccount settings;

    /**
     * Despite the name, this toggles the image view of type 0 pages, not any text.
     */
    public boolean showText;
    /**
     * Toggles the divider on type 0 pages and the feedback view on type 2 pages.
     */
    public boolean showAnswers;
    /**
     * Passed to TextView.setTextSize(float), which treats the value as sp.
     */
    public int textSizeSp;
    /**
     * Stored as tenths and divided by 10 when bound, so 12 gives a line spacing multiplier of 1.2.
     */
    public int lineSpacingTenths;
    public Typeface typeface;

    /**
     * Sets the defaults from resources: both flags true, size and spacing parsed from string
     * resources, and the bundled readable font as typeface.
     */
    public CardAdapter(
            LayoutInflater inflater,
            ScreenSession themeHost,
            CardListener listener
    ) {
        super(inflater, listener);
        this.themeHost = themeHost;

        this.themeHost.getConfig();

        showText = true;
        showAnswers = true;
        // The string resource must hold a plain integer, or Integer.parseInt throws
        // NumberFormatException while the adapter is being built.
        String text_size = layoutInflater.getContext().getResources().getString(R.string.text_size_def);
        textSizeSp = Integer.parseInt(text_size);

        String line_spacing = layoutInflater.getContext().getResources().getString(R.string.line_spacing_def);
        lineSpacingTenths = Integer.parseInt(line_spacing);

        typeface = ResourcesCompat.getFont(layoutInflater.getContext(), R.font.lexie_readable);
    }

    /**
     * A missing item maps to type 0, so it gets the image layout.
     */
    @Override
    public int getItemViewType(int position) {
        int cardType = 0;
        Card card = getItem(position);
        if (card != null) {
            cardType = card.type;
        }

        return cardType;
    }

    /**
     * Branches on card.type, and each branch must cast to the holder class that onCreateViewHolder
     * built for that type. A card whose type is not 0 to 3 is logged but its holder is left as it
     * was.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                          int position) {
        Card card = getItem(position);
        if (card != null) {
            // Serializes the whole card to JSON with Gson on every bind, just for this debug log
            // line.
            Object[] objArray = new Object[]{position, new Gson().toJson(card)};
            Timber.d(".pos %s .card %s", objArray);

            int type = card.type;
            // Captured once so the dispatchers and the selection callback created below all report
            // to the same listener.
            CardListener cardListener = this.listener;
            if (type == 0) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
                float textSize = textSizeSp;
                TextView frontText = imageViewHolder.title;
                frontText.setTextSize(textSize);
                // Example: lineSpacingTenths 15 gives a multiplier of 1.5 with no extra spacing
                // added.
                float lineSpacing = lineSpacingTenths / 10f;
                frontText.setLineSpacing(0f, lineSpacing);
                CustomTextView backText = imageViewHolder.subtitle;
                backText.setTextSize(textSize);
                backText.setTypeface(typeface);
                backText.setLineSpacing(0f, lineSpacing);
                AppCompatImageView image = imageViewHolder.imageView;
                if (deck != null) {
                    // The deck image path is turned into a media URL before loading, and all type
                    // 0 pages share the same deck image.
                    ImageLoaderHolder.Companion.load(image, ImageUrlSigner.buildMediaUrl(deck.image));
                }
                image.setVisibility(showText ? View.VISIBLE : View.GONE);
                imageViewHolder.divider.setVisibility(showAnswers ? View.VISIBLE : View.GONE);
                if (settings != null) {
                    // Accounts that are neither pro nor superuser get plain text. Otherwise the
                    // text becomes selectable with clickable links, and the annotation watcher and
                    // action dispatcher are wired to this card.
                    if (!settings.isPro() && !settings.isSuperUser()) {
                        frontText.setTextIsSelectable(false);
                        backText.setTextIsSelectable(false);
                    } else {
                        backText.setTag(null);
                        frontText.setTextIsSelectable(true);
                        frontText.setMovementMethod(LinkMovementMethod.getInstance());
                        backText.setTextIsSelectable(true);
                        backText.setMovementMethod(LinkMovementMethod.getInstance());
                        backText.addTextChangedListener(new AnnotationWatcher(backText, card));
                        // Holders are recycled, so the selection callback must be pointed at the
                        // card now bound. Otherwise its menu actions would be reported against the
                        // card the holder showed before.
                        SelectionCallback selectionCallback = imageViewHolder.selectionCallback;
                        selectionCallback.note = card;
                        selectionCallback.listener = cardListener;
                        backText.setListener(new ActionDispatcher(imageViewHolder, cardListener, card));
                    }
                    themeHost.getConfig().setMarkdown(frontText, card.question);
                    themeHost.getConfig().setMarkdown(backText, card.answer);
                }

            } else if (type == 2) {
                ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) viewHolder;
                TextView question = choiceViewHolder.title;
                themeHost.getConfig().setMarkdown(question, card.question);
                question.setTextSize(textSizeSp);
                question.setLineSpacing(0f, lineSpacingTenths / 10f);
                choiceViewHolder.feedbackView.setVisibility(showAnswers ? View.VISIBLE : View.GONE);
                // The typeface is compared by reference and set only when it differs, so rebinding
                // a holder that already uses it skips the call.
                if (question.getTypeface() != typeface) {
                    question.setTypeface(typeface);
                }
                TextView firstOption = choiceViewHolder.optionA;
                if (firstOption.getTypeface() != typeface) {
                    firstOption.setTypeface(typeface);
                }
                TextView secondOption = choiceViewHolder.optionB;
                if (secondOption.getTypeface() != typeface) {
                    secondOption.setTypeface(typeface);
                }
                TextView thirdOption = choiceViewHolder.optionC;
                if (thirdOption.getTypeface() != typeface) {
                    thirdOption.setTypeface(typeface);
                }
                TextView fourthOption = choiceViewHolder.optionD;
                if (fourthOption.getTypeface() != typeface) {
                    fourthOption.setTypeface(typeface);
                }
                Quiz quiz = card.quiz;
                // When the card has no quiz, every option, the explanation and the submit listener
                // are cleared. This stops a recycled holder from showing or submitting the
                // previous card's quiz.
                if (quiz != null) {
                    themeHost.getConfig().setMarkdown(firstOption, quiz.getFirst());
                    themeHost.getConfig().setMarkdown(secondOption, quiz.getSecond());
                    themeHost.getConfig().setMarkdown(thirdOption, quiz.getThird());
                    themeHost.getConfig().setMarkdown(fourthOption, quiz.getFourth());
                    themeHost.getConfig().setMarkdown(choiceViewHolder.explanationText,
                            "**Explanation** \n " + quiz.getHint());
                    // The submit listener gets the holder, the quiz, the listener and the card, so
                    // checking an answer needs nothing else from the adapter.
                    choiceViewHolder.submitButton.setOnClickListener(
                            new McqSubmitClickListener(choiceViewHolder, quiz, cardListener, card));
                } else {
                    themeHost.getConfig().setMarkdown(firstOption, "");
                    themeHost.getConfig().setMarkdown(secondOption, "");
                    themeHost.getConfig().setMarkdown(thirdOption, "");
                    themeHost.getConfig().setMarkdown(fourthOption, "");
                    themeHost.getConfig().setMarkdown(choiceViewHolder.explanationText, "");
                    choiceViewHolder.submitButton.setOnClickListener(null);
                }
            } else if (type == 1) {
                TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
                MaterialCardView cardView = textViewHolder.card;
                // The light colour is used only when neither the system theme nor the listener
                // reports night mode; otherwise the dark colour is used. Color.parseColor throws
                // IllegalArgumentException if the stored string is not a colour it can parse.
                if (!ThemeUtils.isNightMode(cardView.getContext()) && !cardListener.isNightMode()) {
                    cardView.setCardBackgroundColor(Color.parseColor(card.colors.getLight()));
                } else {
                    cardView.setCardBackgroundColor(Color.parseColor(card.colors.getDark()));
                }
                CustomTextView text = textViewHolder.textView;
                if (settings != null) {
                    if (!settings.isPro() && !settings.isSuperUser()) {
                        text.setTextIsSelectable(false);
                        text.setTextIsSelectable(false);
                    } else {
                        text.setTag(null);
                        text.setTextIsSelectable(true);
                        text.setMovementMethod(LinkMovementMethod.getInstance());
                        text.addTextChangedListener(new AnnotationWatcher(text, card));
                        SelectionCallback selectionCallback = textViewHolder.selectionCallback;
                        selectionCallback.note = card;
                        selectionCallback.listener = cardListener;
                        text.setListener(new CallbackDispatcher(textViewHolder, cardListener, card));
                    }
                }
                themeHost.getConfig().setMarkdown(text, card.question);
            } else if (type == 3) {
                TypedAnswerViewHolder typedAnswerViewHolder = (TypedAnswerViewHolder) viewHolder;
                TextView question = typedAnswerViewHolder.title;
                themeHost.getConfig().setMarkdown(question, card.question);
                float textSize = textSizeSp;
                question.setTextSize(textSize);
                float lineSpacing = lineSpacingTenths / 10f;
                question.setLineSpacing(0f, lineSpacing);
                question.setTypeface(typeface);
                Note note = card.note;
                TextView answer = typedAnswerViewHolder.explanationText;
                // Cleared first so that a recycled holder whose new card has no note or hint has
                // no submit handler left over.
                typedAnswerViewHolder.submitButton.setOnClickListener(null);
                if (note != null) {
                    // Submitting is enabled, and the answer view styled, only when both the note
                    // and its hint are non-null; the other cases are only logged.
                    if (note.getHint() != null) {
                        answer.setTextSize(textSize);
                        answer.setLineSpacing(0f, lineSpacing);
                        answer.setTypeface(typeface);
                        typedAnswerViewHolder.submitButton.setOnClickListener(
                                new SubmitAnswerClickListener(typedAnswerViewHolder, card, cardListener, themeHost));
                    } else {
                        Timber.d("hint-is-null");
                    }
                } else {
                    Timber.d("note-is-null");
                }
                if (settings != null) {
                    if (!settings.isPro() && !settings.isSuperUser()) {
                        question.setTextIsSelectable(false);
                        answer.setTextIsSelectable(false);
                    } else {
                        question.setTextIsSelectable(true);
                        question.setMovementMethod(LinkMovementMethod.getInstance());
                        answer.setTextIsSelectable(true);
                        answer.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
        }


    }

    /**
     * Types 0 to 3 each inflate their own layout, and any other value falls back to the type 0
     * layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder;
        if (type == 0) {
            viewHolder = new ImageViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_editor_pager, parent, false));

        } else if (type == 1) {
            viewHolder = new TextViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_text, parent, false));
        } else if (type == 2) {
            viewHolder = new ChoiceViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_mcqs, parent, false));
        } else if (type == 3) {
            viewHolder = new TypedAnswerViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_answer_notes, parent, false));
        } else {
            viewHolder = new ImageViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_editor_pager, parent, false));
        }

        return viewHolder;
    }


    /**
     * The outward interface for text actions: the dispatchers and SelectionCallback call it with
     * the card and selection details. isNightMode lets the host force dark card colours on type 1
     * pages.
     */
    public interface CardListener {
        void onLookUp(String word);

        void onSpeak(String text);

        void onTranslate(String text);

        void onStyleChanged(Card note, DeckRecord.ModuleBrief brief);

        void onTextChanged(Card note, int start, int end, String text);

        void onCheckChanged(Card note, boolean isChecked);

        boolean isNightMode();
    }

}
