/*
 * Builds a comparison node as JSON by hand and turns it into an Evaluable with NodeFactory. It
 * then evaluates the node against a fresh stack frame and root scope, so each comparison runs on
 * its own. evaluate takes two names and an operator. The test puts undefined on both sides with
 * three operators.
 */
package app.js.expr;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.runtime.RootScope;
import app.variable.JsStackHolder;
import app.variable.Scope;
import com.kuaishou.merchant.dalrevan.ds.JsEvaluator;
import node.Evaluable;
import node.NodeFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A page script's comparisons: undefined against undefined is equal, so != and !== give false. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinaryExprTest {

    private static Object evaluate(String left, String operator, String right) throws Exception {
        // The outer node has type 101 and content holding left, right and operator. Each side is a
        // type-108 node whose content holds only a name.
        JSONObject expr = new JSONObject().put("type", 101).put("content", new JSONObject()
            .put("left", new JSONObject().put("type", 108).put("content", new JSONObject().put("name", left)))
            .put("right", new JSONObject().put("type", 108).put("content", new JSONObject().put("name", right)))
            .put("operator", operator));
        // The holder is built with a null argument. Its jsStackFrame serves both as the scope
        // under the RootScope and as the scope passed to evaluate.
        JsStackHolder frame = new JsStackHolder(null);
        Scope scope = frame.jsStackFrame;
        return ((Evaluable) NodeFactory.create(expr)).evaluate(new JsEvaluator(new RootScope(scope), null), frame, scope);
    }

    @Test
    public void undefinedEqualsUndefined() throws Exception {
        // assertEquals compares against a Boolean, so evaluate has to return a Boolean, not a
        // string or a number.
        assertEquals(true, evaluate("undefined", "==", "undefined"));
        assertEquals(false, evaluate("undefined", "!=", "undefined"));
        assertEquals(false, evaluate("undefined", "!==", "undefined"));
    }
}
