/*
 * Static setters that store each given presenter into its matching AddMemberFragment field; a null
 * presenter is stored as is.
 */
package app.members;

public final class InjectorFields {
	public static void injectHelper (AddMemberFragment instance, AddMemberPresenter presenter) {
		instance.addMemberPresenter = presenter;
	}

	public static void injectService (AddMemberFragment instance, SearchPresenter presenter) {
		instance.searchPresenter = presenter;
	}
}
