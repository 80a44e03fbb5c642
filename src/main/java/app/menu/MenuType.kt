package app.menu

// Define constants for menu item types
enum class MenuType {
    /**
     * MenuAdapter passes the clicked row's type to its listener.
     */
    BECOME_PREMIUM,
    RATE_US,
    REPORT_PROBLEM,
    WISH_AND_COMPLAINT,
    TERMS_OF_USE,
    PRIVACY_POLICY
}
