/*
 * Mutable holder with six public String fields and two public doubles, score and weight.
 */
package report.model;

public class ReportRecord {
  public String title;
  public String description;
  public String link;
  public String iconUrl;
  public String category;
  public String source;
  public double score;
  public double weight;
}
