// IM SDK's response body of the customer-service evaluation calls (outside code); its callers only need to know the call succeeded, so it carries no fields.
package com.kwai.imsdk.evaluate;

public class EvaluationResponse {
}
