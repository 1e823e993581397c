package app.model;

/**
 * Placeholder row (neither an Item nor an AppInfo) that keeps a list position free for a native ad.
 */
public class EmptyAppItem {
}
