/*
 * Names the events the library reports; StoryGroupEvents.track sends each under its name, and any
 * name starting with Product goes to its product listener.
 */
package peltedor.core

/**
 * The events the library reports about story groups.
 */
enum class SelectionState {
    BarViewed,
    Selected,
    ProgrammaticallySelected,
    DeepLinkOpened,
    Dismissed,
    LastGroupCompleted,
    CommentInputFocusClear,
    ParseFailed,
    Closed,
    Complete,
    ProductCartAdded,
    ProductCartAddFailed,
    ProductCartUpdated,
    ProductCardClicked,
    PromoCodeCopied,
    PollAnswered,
    QuizAnswered,
}
