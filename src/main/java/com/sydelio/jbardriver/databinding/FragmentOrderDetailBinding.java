/*
 * Binds the order detail screen's layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_order_detail and hands its root to bind. bind looks up each required child by
 * id, stops at the first one that is absent, and otherwise passes them all to the private
 * constructor. Once built, the binding never changes: getRoot returns the ConstraintLayout root,
 * and every public field points into that same tree. A caller holding an already inflated root can
 * skip inflate and call bind directly.
 */
package com.sydelio.jbardriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.sydelio.jbar_base.databinding.StatefulLayoutBinding;
import com.sydelio.jbardriver.R;

/**
 * Holds one final reference per required view. Instances come only from bind, so a layout lacking
 * any of these ids ends in an exception instead of a binding with null fields.
 */
public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * Root of the tree, typed as ConstraintLayout because bind casts the supplied root to it. It is
   * kept private and exposed through getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContactRequester;

  @NonNull
  public final MaterialTextView btnDecreaseProposalValue;

  @NonNull
  public final MaterialTextView btnIncreaseProposalValue;

  @NonNull
  public final MaterialButton btnSaveComment;

  @NonNull
  public final MaterialButton btnSendProposal;

  @NonNull
  public final MaterialButton btnViewAllComments;

  @NonNull
  public final ImageView centerDivider;

  @NonNull
  public final MaterialCardView commentsCard;

  @NonNull
  public final MaterialCardView contactCard;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final TextInputEditText etComment;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final ShapeableImageView ivOwnerProfileImage;

  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final AppCompatRatingBar orderRatingBar;

  @NonNull
  public final MaterialCardView proposalCard;

  @NonNull
  public final MaterialCardView rateCommentCard;

  @NonNull
  public final RecyclerView rvUserComments;

  @NonNull
  public final FrameLayout saveCommentLoadingPanel;

  @NonNull
  public final FrameLayout sendOfferLoadingPanel;

  /**
   * Not a plain view: bind wraps the view with id statefulLayout in a StatefulLayoutBinding, and
   * that nested binding is what this field holds.
   */
  @NonNull
  public final StatefulLayoutBinding statefulLayout;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvDistance;

  @NonNull
  public final MaterialTextView tvFleet;

  @NonNull
  public final MaterialTextView tvHeader;

  @NonNull
  public final MaterialTextView tvIncome;

  @NonNull
  public final MaterialTextView tvIncomePerKM;

  @NonNull
  public final MaterialTextView tvLoadDestin;

  @NonNull
  public final MaterialTextView tvLoadOrigin;

  @NonNull
  public final MaterialTextView tvOwnerCommentsCount;

  @NonNull
  public final MaterialTextView tvOwnerHeader;

  @NonNull
  public final MaterialTextView tvOwnerName;

  @NonNull
  public final MaterialTextView tvOwnerRatings;

  @NonNull
  public final MaterialTextView tvProposalHeader;

  @NonNull
  public final MaterialTextView tvProposalValue;

  @NonNull
  public final MaterialTextView tvReleaseDate;

  @NonNull
  public final MaterialTextView tvViewCount;

  /**
   * Stores the references as given without checking them. The non-null contract rests on bind, the
   * only caller of this private constructor, having verified every view first.
   */
  private FragmentOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContactRequester,
      @NonNull MaterialTextView btnDecreaseProposalValue,
      @NonNull MaterialTextView btnIncreaseProposalValue,
      @NonNull MaterialButton btnSaveComment, @NonNull MaterialButton btnSendProposal,
      @NonNull MaterialButton btnViewAllComments, @NonNull ImageView centerDivider,
      @NonNull MaterialCardView commentsCard, @NonNull MaterialCardView contactCard,
      @NonNull NestedScrollView contentView, @NonNull TextInputEditText etComment,
      @NonNull MaterialTextView header, @NonNull ShapeableImageView ivOwnerProfileImage,
      @NonNull FragmentContainerView mapFragment, @NonNull AppCompatRatingBar orderRatingBar,
      @NonNull MaterialCardView proposalCard, @NonNull MaterialCardView rateCommentCard,
      @NonNull RecyclerView rvUserComments, @NonNull FrameLayout saveCommentLoadingPanel,
      @NonNull FrameLayout sendOfferLoadingPanel, @NonNull StatefulLayoutBinding statefulLayout,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvDistance,
      @NonNull MaterialTextView tvFleet, @NonNull MaterialTextView tvHeader,
      @NonNull MaterialTextView tvIncome, @NonNull MaterialTextView tvIncomePerKM,
      @NonNull MaterialTextView tvLoadDestin, @NonNull MaterialTextView tvLoadOrigin,
      @NonNull MaterialTextView tvOwnerCommentsCount,
      @NonNull MaterialTextView tvOwnerHeader, @NonNull MaterialTextView tvOwnerName,
      @NonNull MaterialTextView tvOwnerRatings,
      @NonNull MaterialTextView tvProposalHeader, @NonNull MaterialTextView tvProposalValue,
      @NonNull MaterialTextView tvReleaseDate, @NonNull MaterialTextView tvViewCount) {
    this.rootView = rootView;
    this.btnContactRequester = btnContactRequester;
    this.btnDecreaseProposalValue = btnDecreaseProposalValue;
    this.btnIncreaseProposalValue = btnIncreaseProposalValue;
    this.btnSaveComment = btnSaveComment;
    this.btnSendProposal = btnSendProposal;
    this.btnViewAllComments = btnViewAllComments;
    this.centerDivider = centerDivider;
    this.commentsCard = commentsCard;
    this.contactCard = contactCard;
    this.contentView = contentView;
    this.etComment = etComment;
    this.header = header;
    this.ivOwnerProfileImage = ivOwnerProfileImage;
    this.mapFragment = mapFragment;
    this.orderRatingBar = orderRatingBar;
    this.proposalCard = proposalCard;
    this.rateCommentCard = rateCommentCard;
    this.rvUserComments = rvUserComments;
    this.saveCommentLoadingPanel = saveCommentLoadingPanel;
    this.sendOfferLoadingPanel = sendOfferLoadingPanel;
    this.statefulLayout = statefulLayout;
    this.tvDescription = tvDescription;
    this.tvDistance = tvDistance;
    this.tvFleet = tvFleet;
    this.tvHeader = tvHeader;
    this.tvIncome = tvIncome;
    this.tvIncomePerKM = tvIncomePerKM;
    this.tvLoadDestin = tvLoadDestin;
    this.tvLoadOrigin = tvLoadOrigin;
    this.tvOwnerCommentsCount = tvOwnerCommentsCount;
    this.tvOwnerHeader = tvOwnerHeader;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerRatings = tvOwnerRatings;
    this.tvProposalHeader = tvProposalHeader;
    this.tvProposalValue = tvProposalValue;
    this.tvReleaseDate = tvReleaseDate;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root held since construction, which is the top of the tree that all fields
    // belong to.
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's own layout attributes get no container to build
   * layout params from. Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new layout root rather than parent, while a
    // non-null parent still supplies layout params for that root. Attaching is then done by hand,
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The id checks run after the optional addView, so a missing view is still reported even when
    // the root has already joined parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all required ids and whose root is a ConstraintLayout.
   * Checks run in field order and only the first absent id is reported, so restoring one missing
   * view can reveal the next.
   */
  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and the block is left,
    // id still names that view. For example, if btnContactRequester and btnDecreaseProposalValue
    // are found but btnIncreaseProposalValue is not, id equals R.id.btnIncreaseProposalValue at
    // the break, and no later id is searched.
    missingId: {
      id = R.id.btnContactRequester;
      // The lookup searches below the root, and its result type comes from the variable. A view of
      // an unrelated class under this id therefore fails with ClassCastException rather than the
      // missing-view message.
      MaterialButton btnContactRequester = ViewBindings.findChildViewById(rootView, id);
      if (btnContactRequester == null) {
        break missingId;
      }

      id = R.id.btnDecreaseProposalValue;
      MaterialTextView btnDecreaseProposalValue = ViewBindings.findChildViewById(rootView, id);
      if (btnDecreaseProposalValue == null) {
        break missingId;
      }

      id = R.id.btnIncreaseProposalValue;
      MaterialTextView btnIncreaseProposalValue = ViewBindings.findChildViewById(rootView, id);
      if (btnIncreaseProposalValue == null) {
        break missingId;
      }

      id = R.id.btnSaveComment;
      MaterialButton btnSaveComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveComment == null) {
        break missingId;
      }

      id = R.id.btnSendProposal;
      MaterialButton btnSendProposal = ViewBindings.findChildViewById(rootView, id);
      if (btnSendProposal == null) {
        break missingId;
      }

      id = R.id.btnViewAllComments;
      MaterialButton btnViewAllComments = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllComments == null) {
        break missingId;
      }

      id = R.id.centerDivider;
      ImageView centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.commentsCard;
      MaterialCardView commentsCard = ViewBindings.findChildViewById(rootView, id);
      if (commentsCard == null) {
        break missingId;
      }

      id = R.id.contactCard;
      MaterialCardView contactCard = ViewBindings.findChildViewById(rootView, id);
      if (contactCard == null) {
        break missingId;
      }

      id = R.id.contentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.etComment;
      TextInputEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivOwnerProfileImage;
      ShapeableImageView ivOwnerProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerProfileImage == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.orderRatingBar;
      AppCompatRatingBar orderRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingBar == null) {
        break missingId;
      }

      id = R.id.proposalCard;
      MaterialCardView proposalCard = ViewBindings.findChildViewById(rootView, id);
      if (proposalCard == null) {
        break missingId;
      }

      id = R.id.rateCommentCard;
      MaterialCardView rateCommentCard = ViewBindings.findChildViewById(rootView, id);
      if (rateCommentCard == null) {
        break missingId;
      }

      id = R.id.rvUserComments;
      RecyclerView rvUserComments = ViewBindings.findChildViewById(rootView, id);
      if (rvUserComments == null) {
        break missingId;
      }

      id = R.id.saveCommentLoadingPanel;
      FrameLayout saveCommentLoadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (saveCommentLoadingPanel == null) {
        break missingId;
      }

      id = R.id.sendOfferLoadingPanel;
      FrameLayout sendOfferLoadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (sendOfferLoadingPanel == null) {
        break missingId;
      }

      id = R.id.statefulLayout;
      // Taken as a plain View because the typing of this included part is left to
      // StatefulLayoutBinding.
      View statefulLayout = ViewBindings.findChildViewById(rootView, id);
      if (statefulLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the wrapper never receives null. Its wrapping
      // happens before the remaining lookups continue.
      StatefulLayoutBinding binding_statefulLayout = StatefulLayoutBinding.bind(statefulLayout);

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      MaterialTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFleet;
      MaterialTextView tvFleet = ViewBindings.findChildViewById(rootView, id);
      if (tvFleet == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      MaterialTextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvIncomePerKM;
      MaterialTextView tvIncomePerKM = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomePerKM == null) {
        break missingId;
      }

      id = R.id.tvLoadDestin;
      MaterialTextView tvLoadDestin = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadDestin == null) {
        break missingId;
      }

      id = R.id.tvLoadOrigin;
      MaterialTextView tvLoadOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadOrigin == null) {
        break missingId;
      }

      id = R.id.tvOwnerCommentsCount;
      MaterialTextView tvOwnerCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerCommentsCount == null) {
        break missingId;
      }

      id = R.id.tvOwnerHeader;
      MaterialTextView tvOwnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerHeader == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      MaterialTextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tvOwnerRatings;
      MaterialTextView tvOwnerRatings = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerRatings == null) {
        break missingId;
      }

      id = R.id.tvProposalHeader;
      MaterialTextView tvProposalHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvProposalHeader == null) {
        break missingId;
      }

      id = R.id.tvProposalValue;
      MaterialTextView tvProposalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProposalValue == null) {
        break missingId;
      }

      id = R.id.tvReleaseDate;
      MaterialTextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      // The final check; once it passes, all 37 ids, including statefulLayout, have been found.
      id = R.id.tvViewCount;
      MaterialTextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still throws ClassCastException if the
      // supplied root is some other view type, even with all children present.
      return new FragmentOrderDetailBinding((ConstraintLayout) rootView, btnContactRequester,
          btnDecreaseProposalValue, btnIncreaseProposalValue, btnSaveComment, btnSendProposal,
          btnViewAllComments, centerDivider, commentsCard, contactCard, contentView, etComment,
          header, ivOwnerProfileImage, mapFragment, orderRatingBar, proposalCard, rateCommentCard,
          rvUserComments, saveCommentLoadingPanel, sendOfferLoadingPanel, binding_statefulLayout,
          tvDescription, tvDistance, tvFleet, tvHeader, tvIncome, tvIncomePerKM, tvLoadDestin,
          tvLoadOrigin, tvOwnerCommentsCount, tvOwnerHeader, tvOwnerName, tvOwnerRatings,
          tvProposalHeader, tvProposalValue, tvReleaseDate, tvViewCount);
    }
    // Reached only through a break. getResourceName turns the saved int id into its full
    // package:type/entry name, so the message shows which view is absent, for example ending in
    // id/tvViewCount when that was the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException made of the fixed prefix followed by that name. bind never
    // returns a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
