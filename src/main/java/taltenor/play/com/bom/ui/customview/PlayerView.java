/*
 * Renders one seat at a card-game table. The styled type attribute picks which layout is inflated,
 * and the seat is then bound to a Player through setmPlayer and updatePlayerInfo. Chat bubbles,
 * result bubbles and the win-coin view are handed in from outside through setters. They are placed
 * with screen coordinates written into FrameLayout margins, so each one must be set before the
 * method that shows it. Timed effects share one pattern: a show animation runs, a runnable posted
 * about 4 s later starts a hide animation, and that animation's listener finishes the hide.
 */
package taltenor.play.com.bom.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.b.a.a.a_2;

import taltenor.play.com.bom.AttrStyles;
import taltenor.play.com.bom.app.GameApplication;
import taltenor.play.com.bom.image.BitmapLoader;
import taltenor.play.com.bom.manager.UserManager;
import taltenor.play.com.bom.model.Card;
import taltenor.play.com.bom.model.Player;
import taltenor.play.com.bom.parser.ScreenInfo;
import taltenor.play.com.bom.res.IconResources;
import taltenor.play.com.bom.util.MoneyFormatter;
import taltenor.play.com.bom.util.RawResourceLoader;

import ick.Rikgame.rickvi2017.R;

import java.util.ArrayList;

/**
 * A RelativeLayout that holds the inflated seat layout as its children; the seat type read at
 * inflation also picks the bubble and coin offsets used later.
 */
public class PlayerView extends RelativeLayout {

    @Override
    public boolean isInEditMode() {
        return true;
    }

    public boolean isInviteVisible() {
        // True after updatePlayerInfo ran with no player bound; binding a player hides the invite
        // button again, and resetPlayer leaves it as it was.
        return ivBtnInviteLeft.getVisibility() == VISIBLE;
    }

    StringView winCoinView;
    CircleImageNetworkView avatarView;
    CardView cardView;

    private CircleProgressBar timerBar;
    /**
     * Seat code from styled attribute index 0; it picks the layout, is passed to cardView, and
     * selects the offsets in showMessage and showWinCoin.
     */
    private int type;
    // avatar position used to place the chat and result bubbles
    int[] location;
    /**
     * Null means an empty seat; most methods here return early on null, but setCoins does not
     * check for it.
     */
    private Player mPlayer;
    ImageView winRateIcon, emoticonIcon;
    private TextView tvChat, tvEndMatch;
    ImageView typeXitoIcon;
    private ArrayList<Card> myCards;
    private RelativeLayout rlAction, avatarLayout;
    LinearLayout rlItemAction;
    private TextView tvUserName, tvPlayerCoins;
    private ImageView ivObser, ivHome, ivReady, ivBtnInviteLeft;
    GroupCardView ivCardGroup;
    /**
     * Read once at construction and used as the right edge when clamping bubbles and the win-coin
     * view.
     */
    private int screenWidth;
    TextView tvPlayerNextTurn;
    private a_2 mFloatingView;
    private int layoutId;

    private DisplayImageOptions.Builder imageOptions;
    /**
     * Static, so every PlayerView shares one scale mode; init overrides it per instance on old API
     * levels.
     */
    private static ImageScaleType sampleMode;

    static {
        sampleMode = ImageScaleType.IN_SAMPLE_POWER_OF_2;
    }

    public PlayerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        myCards = new ArrayList<>();
        imageOptions = new DisplayImageOptions.Builder();
        // The same placeholder covers loading, an empty URL and a failed load, so the avatar
        // always shows an image.
        imageOptions.showImageOnLoading(R.drawable.icon_avarta1)
                .showImageForEmptyUri(R.drawable.icon_avarta1)
                .showImageOnFail(R.drawable.icon_avarta1);
        // decoding image settings
        imageOptions.imageScaleType(sampleMode);
        // Caching in memory and on disk lets a repeat bind of the same URL skip the network; EXIF
        // orientation is ignored.
        imageOptions.cacheInMemory(true);
        imageOptions.cacheOnDisk(true);
        imageOptions.considerExifParams(false);

        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, which halves avatar bitmap
        // memory.
        imageOptions.bitmapConfig(Bitmap.Config.RGB_565);

        // Below API 14 the power-of-two subsampling is replaced with integer subsampling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            imageOptions.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        }
        // Load attributes

        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, AttrStyles.PlayerType, 0, 0);

        try {
            // Index 0 is the seat type and index 1 the variant; both default to 0 when the
            // attribute is absent.
            type = a.getInteger(0, 0);
            mVariant = a.getInteger(1, 0);

        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            a.recycle();
        }
        // Types 0 and 1 share the bottom layout, and types 4 and 6 share the left layout.
        switch (type) {
            case 0:
                layoutId = R.layout.player_view_bottom;
                break;
            case 1:
                layoutId = R.layout.player_view_bottom;
                break;
            case 2:
                layoutId = R.layout.player_view_right;
                break;
            case 3:
                layoutId = R.layout.player_view_top2;
                break;
            case 4:
            case 6:
                layoutId = R.layout.player_view_left;
                break;
            case 5:
                layoutId = R.layout.player_view_xoc_dia;
                break;
            default:
                break;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true the layout's children are added to this view, so the
        // lookups below search this seat.
        View view = inflater.inflate(layoutId, this, true);
        ivObser = (ImageView) view.findViewById(R.id.ivIsObserve);
        rlAction = (RelativeLayout) view.findViewById(R.id.rlAction);
        rlItemAction = (LinearLayout) view.findViewById(R.id.rlItemAction);
        ivBtnInviteLeft = (ImageView) view.findViewById(R.id.btnInvite);
        tvUserName = (TextView) view.findViewById(R.id.tvUserName);
        tvPlayerCoins = (TextView) view.findViewById(R.id.tvPlayerCoins);

        avatarView = (CircleImageNetworkView) view.findViewById(R.id.ivAvatar);
        ivReady = (ImageView) view.findViewById(R.id.ivReady);
        timerBar = (CircleProgressBar) view.findViewById(R.id.ivTimeProcess);
        winRateIcon = (ImageView) view.findViewById(R.id.ivPlayerWinRate);

        emoticonIcon = (ImageView) view.findViewById(R.id.ivEmoticon);
        ivHome = (ImageView) view.findViewById(R.id.ivHome);
        ivCardGroup = (GroupCardView) view.findViewById(R.id.ivCardGroup);
        tvPlayerNextTurn = (TextView) view.findViewById(R.id.tvPlayerNextTurn);
        cardView = (CardView) view.findViewById(R.id.myCardView);
        avatarLayout = (RelativeLayout) view.findViewById(R.id.rlAvatar);

        typeXitoIcon = (ImageView) view.findViewById(R.id.ivTypeXito);
        cardView.setType(type);

        // Variants 1 and 2 resize the avatar block and text for their games; variant 0 keeps the
        // layout's sizes. The name width cap is the player width plus 15 px.
        switch (mVariant) {
            case 1://xoc dia
                // The existing layout params are changed in place; this runs during construction,
                // so the new size applies at the first measure.
                avatarLayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.xocdia_player_width);
                avatarLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.xocdia_player_height);
                int maxtext = context.getResources().getDimensionPixelSize(R.dimen.xocdia_text_size);
                tvUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxtext);
                tvPlayerCoins.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxtext);
                // Variant 1 also removes the coin text's compound drawables.
                tvPlayerCoins.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvUserName.setMaxWidth((int) getResources().getDimension(R.dimen.xocdia_player_width) + 15);
                break;
            case 2:
                avatarLayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.xito_player_width);
                avatarLayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.xito_player_height);
                int maxtext1 = context.getResources().getDimensionPixelSize(R.dimen.xocdia_text_size);
                tvUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxtext1);
                tvPlayerCoins.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxtext1);
                tvUserName.setMaxWidth((int) getResources().getDimension(R.dimen.xito_player_width) + 15);
                break;
            case 0:
            default:
                break;
        }
        // Runs 1.5 s after construction on a Handler bound to the constructing thread's Looper,
        // and is given this view.
        new Handler().postDelayed(new PlayerViewLocationRunnable(this), 1500);
        screenWidth = ScreenInfo.getInstance().getScreenWidth();
    }


    /**
     * Fades rlItemAction in, then starts the hide animation after 4 s; the listener attached
     * afterwards is in place long before the runnable fires.
     */
    public void playActionAnimation() {
        Animation animShowTienTienThua = AnimationUtils.loadAnimation(getContext(), R.anim.show_view);
        rlItemAction.startAnimation(animShowTienTienThua);

        final Animation animHideTienTienThua = AnimationUtils.loadAnimation(getContext(), R.anim.hide_money);

        Runnable r = new PlayerViewStartTwoAnimRunnable(this, animHideTienTienThua);
        postDelayed(r, 4000);

        animHideTienTienThua.setAnimationListener(new PlayerViewHideAllListener(this));
    }


    /**
     * Null or empty input is ignored and the previous cards stay. The list is stored, not copied,
     * so clearCards later empties the caller's list.
     */
    public void setCards(ArrayList<Card> cards, boolean isCardDown) {
        if (cards == null || cards.size() == 0) return;

        myCards = cards;
        cardView.setScale(0.55f);

        cardView.showCards(myCards, isCardDown);

        // The size is read after showCards at 0.55 scale, so the params match the drawn cards; the
        // cast requires a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
        layoutParams.width = cardView.getMyWidth();
        layoutParams.height = cardView.getMyHeight();
        cardView.requestLayout();
        cardView.setVisibility(VISIBLE);
        cardView.invalidate();

    }


    public void clearCards() {
        if (myCards != null) myCards.clear();
        cardView.reset();
    }

    /**
     * Picks the result bubble or the chat bubble. It returns without effect if that bubble's
     * setter was never called. The bubble is measured first and then placed relative to the avatar
     * position in location. Example for type 1: with location (100, 600), an 80 px avatar, a
     * 120x40 bubble and a 30 px win-coin height, top is 600 - 40 - 15 = 545 and left is 100 + 40 -
     * 60 = 80.
     */
    public synchronized void showMessage(String message, boolean isChat) {
        if (TextUtils.isEmpty(message)) return;

        TextView bubbleView;
        if (!isChat) {
            bubbleView = getTvEndMatch();
        } else {
            bubbleView = getTvChat();
        }
        if (bubbleView == null) return;


        bubbleView.setPadding(5, 5, 5, 5);
        bubbleView.setText(message);
        // bubbleSize holds the measured bubble width and height. The margins below are computed
        // from it.
        int[] bubbleSize = MoneyFormatter.getSizeView(bubbleView);
        if (!isChat) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bubbleView.getLayoutParams();
            int topMargin = 0, leftMargin = 0;
            switch (type) {
                case 1:
                    // Types 1, 2 and 4 centre the bubble above the avatar and lift it by half the
                    // win-coin height; type 0 matches no case and keeps both margins at 0.
                    topMargin = location[1] - bubbleSize[1] - winCoinView.getMyHeight() / 2;
                    leftMargin = location[0] + avatarView.getMeasuredWidth()/2 -bubbleSize[0]/2;
                    break;
                case 2:
                    topMargin = location[1] - bubbleSize[1] - winCoinView.getMyHeight() / 2;
                    leftMargin = location[0] + avatarView.getMeasuredWidth()/2 -bubbleSize[0]/2;
                    break;
                case 3:
                case 5:
                case 6:
                    // Types 3, 5 and 6 put the bubble just above the avatar, starting at its right
                    // edge.
                    topMargin = location[1] - bubbleSize[1];
                    leftMargin = location[0] + avatarView.getMeasuredWidth();
                    break;
                case 4:
                    topMargin = location[1] - bubbleSize[1] - winCoinView.getMyHeight() / 2;
                    leftMargin = location[0] + avatarView.getMeasuredWidth()/2 -bubbleSize[0]/2;
                    break;
            }
            // Clamped to the top and left edges first, then pulled back from the right edge.
            // Example: a screen width of 1280 with left 1200 and width 120 gives left 1160. A
            // bubble wider than the screen ends with a negative left margin.
            if (topMargin < 0) topMargin = 0;
            if (leftMargin < 0) leftMargin = 0;
            if (leftMargin + bubbleSize[0] > screenWidth) {
                leftMargin = screenWidth - bubbleSize[0];
            }
            layoutParams.topMargin = topMargin;
            layoutParams.leftMargin = leftMargin;
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bubbleView.getLayoutParams();
            int topMargin = 0, leftMargin = 0;
            // A chat bubble is always centred horizontally on the avatar; every type but 0 puts it
            // directly above.
            leftMargin = location[0] + avatarView.getMeasuredWidth()/2 - bubbleSize[0]/2;
            switch (type) {
                case 1:
                case 2:
                case 4:
                case 3:
                case 5:
                case 6:
                    topMargin = location[1] - bubbleSize[1];
                    break;
            }
            if (topMargin < 0) topMargin = 0;
            if (leftMargin < 0) leftMargin = 0;
            if (leftMargin + bubbleSize[0] > screenWidth) {
                leftMargin = screenWidth - bubbleSize[0];
            }
            Log.e("getSizeView", "getSizeView " + topMargin + ":" + leftMargin);
            layoutParams.topMargin = topMargin;
            layoutParams.leftMargin = leftMargin;
        }

        // The bubble fades in after 400 ms and the hide starts at 4000 ms, so it stays fully shown
        // for about 3.6 s.
        Animation animShowTienTienThua = AnimationUtils.loadAnimation(getContext(), R.anim.show_view);

        Runnable r = new PlayerViewShowTextRunnable(this, bubbleView, animShowTienTienThua);
        postDelayed(r, 400);
        animShowTienTienThua.setAnimationListener(new PlayerViewShowTextListener(this, bubbleView));


        final Animation animHideTienTienThua = AnimationUtils.loadAnimation(getContext(), R.anim.hide_money);

        animHideTienTienThua.setAnimationListener(new PlayerViewHideTextListener(this, bubbleView));

        r = new PlayerViewRestartTextRunnable(this, bubbleView, animHideTienTienThua);
        postDelayed(r, 4000);

    }


    /**
     * Only stores the value; the layout is not inflated again. Offsets and the chat background set
     * by later calls follow the new type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Finds the icon's position in the emoticon name list and loads the drawable at the same
     * index. An unknown name gives index -1; the resulting exception is caught and printed, and
     * the previous drawable is still shown and animated.
     */
    public synchronized void setEmoticon(String icon) {
        try {
            int index = IconResources.getEmoticonNames().indexOf(icon);
            BitmapDrawable bd = BitmapLoader
                    .loadDrawable(
                            getContext(),
                            IconResources.ecomIcons[index],
                            "ASSET_KEY_PLACEHOLDER",
                            getResources());
            emoticonIcon.setImageDrawable(bd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shown before the show animation starts, so the icon fades in; the show listener keeps it
        // visible.
        emoticonIcon.setVisibility(VISIBLE);


        // Fades in now and starts the hide 4 s later through the posted runnable.
        Animation animShowIcon = AnimationUtils.loadAnimation(getContext(), R.anim.show_view);
        emoticonIcon.startAnimation(animShowIcon);

        animShowIcon.setAnimationListener(new PlayerViewRevealListener(this));

        final Animation animHideEcom = AnimationUtils.loadAnimation(getContext(), R.anim.hide_money);

        animHideEcom.setAnimationListener(new AnimationEndListener(this));

        Runnable r = new RestartAnimationRunnable(this, animHideEcom);
        postDelayed(r, 4000);
    }


    public RelativeLayout getRlAction() {
        return rlAction;
    }

    public void setRlAction(RelativeLayout rlAction) {
        this.rlAction = rlAction;
    }

    public TextView getTvChat() {
        return tvChat;
    }

    /**
     * The background depends on type at call time, so call this after any setType; type 2 gets
     * talkbg2 and all others get talkbg.
     */
    public void setTvChat(TextView tvChat) {
        this.tvChat = tvChat;
        this.tvChat.setTextColor(Color.WHITE);
        switch (type) {
            case 2:
                this.tvChat.setBackgroundResource(R.drawable.talkbg2);
                break;
            default:
                this.tvChat.setBackgroundResource(R.drawable.talkbg);
                break;
        }
    }

    public TextView getTvEndMatch() {
        return tvEndMatch;
    }

    public void setTvEndMatch(TextView tvEndMatch) {
        this.tvEndMatch = tvEndMatch;
        this.tvEndMatch.setTextColor(Color.BLACK);
        this.tvEndMatch.setBackgroundResource(R.drawable.bg_chat_2);
    }

    /**
     * Swaps the single-card view for the grouped view and sizes it from the group after its images
     * are set. The new LinearLayout params assume a LinearLayout parent. HidePlayerRunnable runs
     * after 6 s.
     */
    public synchronized void showGroupCards(ArrayList<Card> cards, boolean isAnim) {
        cardView.setVisibility(GONE);
        ivCardGroup.setVisibility(VISIBLE);
        ivCardGroup.setCardImages(isAnim, cards);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ivCardGroup.getMyWidth();
        layoutParams.height = ivCardGroup.getMyHeight();
        ivCardGroup.setLayoutParams(layoutParams);
        Runnable r = new HidePlayerRunnable(this);
        postDelayed(r, 6000);
    }

    /**
     * Variant from styled attribute index 1: 1 and 2 resize the seat and hide the observer icon; 1
     * also keeps the win-coin view centred in showWinCoin.
     */
    private int mVariant;
    private boolean isShowBl = false;
    /**
     * Field initializers run before the constructor calls init, so this Handler is bound to the
     * constructing thread's Looper.
     */
    private Handler handler = new Handler();
    /**
     * A single instance is kept so that removeCallbacks in showNextTurn can cancel the pending
     * hide.
     */
    private Runnable runnable = new HidePlayerOverlayRunnable(this);

    public void updatePlayerInfo() {

        Player player = getmPlayer();
        if (player != null) {
            // The observer icon is hidden for variants 1 and 2, for the local user's own seat and
            // for type 5; otherwise it shows only when the player is not observing.
            final boolean hideIvObser = (mVariant == 1 || mVariant == 2) || (player.getId() == UserManager.getInstance().getUserInfo().getId()) || type == 5;
            ivObser.setVisibility(hideIvObser ? GONE : player.isObserve() ? GONE : VISIBLE);

            rlItemAction.setVisibility(VISIBLE);

            String url = player.getAvatar();
            String urlOld = (String) avatarView.getTag();
            // The avatar is reloaded only when the URL differs from the tag stored at the last
            // load. A null URL is stored as a null tag, so it is reloaded on every call.
            if (urlOld == null || (urlOld != null && !urlOld.equals(url))) {
                avatarView.loadImage(getContext(),
                        url, null, imageOptions.build());

                avatarView.setTag(url);
            }


            tvUserName.setText(player.getUserName());

            tvPlayerCoins.setText(MoneyFormatter.formatMoney(player.getMoney()));

            ivReady.setVisibility(player.isReady() ? VISIBLE : GONE);
            ivHome.setVisibility(player.isOwner() ? VISIBLE : GONE);

            ivBtnInviteLeft.setVisibility(GONE);
            rlAction.setVisibility(VISIBLE);

            // The local user's name is aqua and other players' names are yellow; coins are white
            // in both cases.
            if (player.getId() == UserManager.getInstance().getUserInfo().getId()) {
                tvUserName.setTextColor(getResources().getColor(R.color.aqua));
                tvPlayerCoins.setTextColor(Color.WHITE);
            } else {
                tvUserName.setTextColor(Color.YELLOW);
                tvPlayerCoins.setTextColor(Color.WHITE);
            }

        } else {
            // An empty seat hides the info block and shows the invite button.
            rlAction.setVisibility(GONE);
            ivBtnInviteLeft.setVisibility(VISIBLE);
        }
        invalidate();
    }

    /**
     * Updates both the label and the model, so a player must be bound first.
     */
    public void setCoins(long coins) {
        tvPlayerCoins.setText(MoneyFormatter.formatMoney(coins));
        getmPlayer().setMoney(coins);
    }

    public void resetPlayer() {
        a_2 floatingView = getmFloatingView();
        // The floating view is optional and is skipped when unset.
        if (floatingView != null) floatingView.b(true);
        this.winRateIcon.clearAnimation();
        tvUserName.setText("");
        tvPlayerCoins.setText("");
        ivObser.setVisibility(GONE);
        rlItemAction.setVisibility(GONE);
        winRateIcon.setImageResource(0);
        // The player must be cleared before hideTimer, which only resets the bar when no player is
        // bound.
        setmPlayer(null);
        hideTimer();
    }

    /**
     * Stops the seat's timed effects (emoticon, hand icon, next-turn text, win coins) and hides
     * them.
     */
    public void clearEffects() {
        emoticonIcon.clearAnimation();
        emoticonIcon.setVisibility(GONE);
        winRateIcon.clearAnimation();
        winRateIcon.setVisibility(GONE);
        tvPlayerNextTurn.clearAnimation();
        tvPlayerNextTurn.setVisibility(GONE);
        if (winCoinView != null) {
            winCoinView.clearAnimation();
            winCoinView.setVisibility(GONE);
        }
    }

    /**
     * Resets the bar and sets a duration of 20000 on every call, then shows and starts it only on
     * this player's turn. It does nothing for an empty seat.
     */
    public void startTurnTimer() {
        if (getmPlayer() == null) return;
        boolean isTurn = getmPlayer().isTurn();
        timerBar.reset();
        timerBar.setTimer(20000);
        if (isTurn) {
            timerBar.setVisibility(VISIBLE);
            timerBar.startTimer();
        } else {
            timerBar.setVisibility(GONE);
        }
    }

    /**
     * Acts only on an empty seat; while a player is bound, the bar is left unchanged.
     */
    public void hideTimer() {
        if (getmPlayer() == null) {
            timerBar.reset();
            timerBar.setVisibility(GONE);
        }
    }

    public void updateReady() {
        if (getmPlayer() == null) return;
        ivReady.setVisibility(getmPlayer().isReady() ? VISIBLE : GONE);
    }

    /**
     * Reads a fresh avatar position instead of the location field. The view's width is estimated
     * as its per-character width times the message length. Example: an avatar at (200, 500) that
     * is 80 px wide, 20 px per character and the 6-character message "+1,000" give a width of 120
     * and left = 200 + 40 - 60 = 180.
     */
    public void showWinCoin(boolean isWin, String message) {
        if (winCoinView == null) return;


        int topMargin = 0, leftMargin = 0;

        int[] location = new int[2];
        avatarView.getLocationOnScreen(location);
        topMargin = location[1] + avatarView.getMeasuredHeight() / 2 - winCoinView.getMyHeight() / 2;
        leftMargin = location[0] + avatarView.getMeasuredWidth() / 2 - winCoinView.getMyWidth() * message.length() / 2;
        // The default centres the view on the avatar. Apart from variant 1, types 1, 2 and 4
        // centre it on the avatar's top edge, and types 3, 5 and 6 centre it on the bottom edge;
        // type 0 stays centred.
        if (mVariant != 1) {
            switch (type) {
                case 1:
                case 2:
                case 4:
                    topMargin = location[1] - winCoinView.getMyHeight() / 2;
                    break;
                case 3:
                case 5:
                case 6:
                    topMargin = location[1] + avatarView.getMeasuredHeight() - winCoinView.getMyHeight() / 2;
                    break;
            }
        }

        if (topMargin < 0) topMargin = 0;
        if (leftMargin < 0) leftMargin = 0;
        // The right-edge clamp uses the same estimated width as the centring above.
        if (leftMargin + winCoinView.getMyWidth() * message.length() > screenWidth) {
            leftMargin = screenWidth - winCoinView.getMyWidth() * message.length();
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) winCoinView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        winCoinView.setValue(isWin, message);
        winCoinView.setVisibility(VISIBLE);
        Animation animShowTienTienThua = AnimationUtils.loadAnimation(getContext(), R.anim.show_money);
        winCoinView.startAnimation(animShowTienTienThua);
        animShowTienTienThua.setAnimationListener(new WinCoinAnimationListener(this));
        final Animation animHideTienTienThua = AnimationUtils.loadAnimation(getContext(), R.anim.hide_money);
        animHideTienTienThua.setAnimationListener(new PlayerViewHideMoreListener(this));
        // The hide is posted on a new Handler 4 s after the show animation starts.
        new Handler().postDelayed(new PlayerViewRestartAnimRunnable(this, animHideTienTienThua), 4000);
    }

    public void updateOwner() {
        if (getmPlayer() == null) return;
        ivHome.setVisibility(getmPlayer().isOwner() ? VISIBLE : GONE);
    }

    /**
     * The text is shown only when clearAnim is true and no earlier show is pending. isShowBl then
     * blocks repeats until setIsShowBl(false) clears it; the runnable, posted 1.5 s later, hides
     * the text.
     */
    public void showNextTurn(boolean isShow, boolean clearAnim) {
        // Any running animation on the text is cancelled first, whichever branch follows.
        tvPlayerNextTurn.clearAnimation();
        if (!clearAnim || isShowBl) {
            tvPlayerNextTurn.setVisibility(GONE);
        } else {
            tvPlayerNextTurn.setText(getContext().getString(R.string.next_turn));
            tvPlayerNextTurn.setVisibility(isShow ? VISIBLE : GONE);
            // Set even when isShow is false, so a hidden request also blocks later shows until the
            // flag is cleared.
            isShowBl = true;
            // Removing the earlier post leaves exactly one hide pending, 1.5 s after the latest
            // show.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1500);
        }
    }


    /**
     * An empty string keeps the previous text. With isEffect the text fades over 1 s and its
     * listener then handles the view.
     */
    public void showNextTurnText(boolean isShow, String str, boolean isEffect) {
        if (!TextUtils.isEmpty(str)) {
            tvPlayerNextTurn.setText(str);
        }

        tvPlayerNextTurn.setVisibility(isShow ? VISIBLE : GONE);
        if (isEffect) {
            final Animation animHideTextView = AnimationUtils.loadAnimation(getContext(), R.anim.hide_money);
            animHideTextView.setDuration(1000);
            tvPlayerNextTurn.startAnimation(animHideTextView);
            animHideTextView.setAnimationListener(new PlayerViewHideViewListener(this));
        }
    }

    /**
     * An icon value of 0 hides the icon. A failed load leaves the previous image and visibility as
     * they were. The fade with isEffect runs even when the icon was hidden.
     */
    public void setWinRateIcon(int iconRes, boolean isEffect) {
        if (iconRes == 0) {
            winRateIcon.setVisibility(GONE);
        } else {
            try {
                BitmapDrawable bd = BitmapLoader
                        .loadDrawable(
                                getContext(),
                                iconRes,
                                "ASSET_KEY_PLACEHOLDER",
                                getResources());
                winRateIcon.setImageDrawable(bd);

                winRateIcon.setVisibility(VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isEffect) {
            final Animation animHideIconWinRate = AnimationUtils.loadAnimation(getContext(), R.anim.hide_money);
            animHideIconWinRate.setDuration(2000);
            // fillAfter keeps the faded state after the animation ends; the fade starts after 2 s
            // and lasts 2 s.
            animHideIconWinRate.setFillAfter(true);

            animHideIconWinRate.setAnimationListener(new PlayerViewClearTextListener(this));

            Runnable r = new PlayerViewStartAnimRunnable(this, animHideIconWinRate);
            postDelayed(r, 2000);
        }
    }

    public void showMoneyText(boolean isShow, String text) {
        tvPlayerNextTurn.setVisibility(isShow ? VISIBLE : GONE);
        tvPlayerNextTurn.setBackgroundResource(R.drawable.bg_lieng_to);


        // The money icon is decoded again from the raw resource on every call and placed to the
        // left of the text.
        Bitmap b = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getAppContext(), "icon_money_biger"));
        Drawable dw = new BitmapDrawable(
                getResources(), b
        );

        tvPlayerNextTurn.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
        tvPlayerNextTurn.setCompoundDrawablePadding(5);


        tvPlayerNextTurn.setText(text);
    }

    /**
     * Shows the cards at 0.55 scale together with the hand-type icon. PlayerViewHidePairRunnable runs
     * after 6 s. Values 53 to 60 pick a specific hand icon, and any other value falls back to
     * icon_mauthau.
     */
    public void showCardType(ArrayList<Card> cards, int cardsType) {
        // Empty or null input is ignored.
        if (cards == null || cards.size() == 0) return;
        cardView.setScale(0.55f);
        cardView.showCards(cards, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
        layoutParams.width = cardView.getMyWidth();
        layoutParams.height = cardView.getMyHeight();
        Runnable r = new PlayerViewHidePairRunnable(this);
        // Posted on cardView rather than on this view.
        cardView.postDelayed(r, 6000);

        typeXitoIcon.setVisibility(VISIBLE);

        String id = "icon_mauthau";
        switch (cardsType) {
            case 53:
                id = "icon_doi";
                break;
            case 54:
                id = "icon_thu";
                break;
            case 55:
                id = "icon_samco";
                break;
            case 56:
                id = "icon_sanh";
                break;
            case 57:
                id = "icon_thung";
                break;
            case 58:
                id = "icon_culu";
                break;
            case 59:
                id = "icon_tuqui";
                break;
            case 60:
                id = "icon_thungphasanh";
                break;
        }

        // The icon is decoded by raw resource name on each call.
        Bitmap b = BitmapLoader.decodeBitmap(RawResourceLoader.readRawResource(GameApplication.getAppContext(), id));
        typeXitoIcon.setImageBitmap(b);
    }

    public ArrayList<Card> getMyCards() {
        return myCards;
    }

    public void setMyCards(ArrayList<Card> myCards) {
        this.myCards = myCards;
    }

    public Player getmPlayer() {
        return mPlayer;
    }

    /**
     * Only stores the player; call updatePlayerInfo afterwards to refresh the views.
     */
    public void setmPlayer(Player mPlayer) {
        this.mPlayer = mPlayer;
    }

    public a_2 getmFloatingView() {
        return mFloatingView;
    }

    public void setmFloatingView(a_2 mFloatingView) {
        this.mFloatingView = mFloatingView;
    }

    public StringView getTvWinCoin() {
        return winCoinView;
    }

    public void setTvWinCoin(StringView tvWinCoin) {
        this.winCoinView = tvWinCoin;
    }

    public void setIsShowBl(boolean isShowBl) {
        this.isShowBl = isShowBl;
    }
}
