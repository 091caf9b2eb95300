// Stand-in for Material's CalendarConstraints: the first day, opening month and date validator a date picker is given.
package com.google.android.material.datepicker;

public final class CalendarConstraints {
  private final long start;
  private final Long openAt;
  private final DateValidator validator;

  private CalendarConstraints(long start, Long openAt, DateValidator validator) {
    this.start = start;
    this.openAt = openAt;
    this.validator = validator;
  }

  public long getStart() {
    return start;
  }

  public Long getOpenAt() {
    return openAt;
  }

  public DateValidator getDateValidator() {
    return validator;
  }

  /** Tells whether a day (UTC millis) may be picked. */
  public interface DateValidator {
    boolean isValid(long date);
  }

  public static final class Builder {
    private long start;
    private Long openAt;
    private DateValidator validator;

    public Builder setStart(long month) {
      start = month;
      return this;
    }

    public Builder setOpenAt(long month) {
      openAt = month;
      return this;
    }

    public Builder setValidator(DateValidator dateValidator) {
      validator = dateValidator;
      return this;
    }

    public CalendarConstraints build() {
      return new CalendarConstraints(start, openAt, validator);
    }
  }
}
