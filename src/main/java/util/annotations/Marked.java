package util.annotations;

/**
 * Marks a member of the I/O interfaces (app.io) kept beside its plain form.
 */
public @interface Marked {}
