/*
 * Exposes the fields of a MessageItemContext under string keys and under the context's class.
 * addToWrapper hands providerRegistry.o one accessor for each of "ADAPTER", "LIST_ITEM",
 * "MESSAGE_SHOW_REAL_TIME" and "MSG_TARGET_ID". Each accessor reads or writes the matching context
 * field on every call, so a value set through an accessor is seen by anyone holding the context,
 * and the other way round. These are the same keys the two presenters read.
 */
package app.message.presenter;

import app.accessor.AccessorFactory;
import accessor.AccessorUtils;

import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.a_2;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class VoiceMsgAccessorBinder implements AccessorFactory {
    @Override
    public void addToWrapper(a_2 providerRegistry, Object object) {
        addToWrapper(providerRegistry, (MessageItemContext) object);
    }

    public final void addToWrapper(a_2 providerRegistry, MessageItemContext context) {
        providerRegistry.o("ADAPTER", new Accessor<RecyclerAdapter>() {
            @Override
            public RecyclerAdapter get() {
                return context.adapter;
            }

            @Override
            public void set(RecyclerAdapter value) {
                context.adapter = value;
            }
        });
        providerRegistry.o("LIST_ITEM", new Accessor<KwaiMsg>() {
            @Override
            public KwaiMsg get() {
                return context.listItem ;
            }

            @Override
            public void set(KwaiMsg value) {
                context.listItem = value;
            }
        });
        providerRegistry.o("MESSAGE_SHOW_REAL_TIME", new Accessor<Boolean>() {
            @Override
            public Boolean get() {
                return context.realTimeShow;
            }

            @Override
            public void set(Boolean value) {
                context.realTimeShow = value;
            }
        });
        providerRegistry.o("MSG_TARGET_ID", new Accessor<String>() {
            @Override
            public String get() {
                return context.msgTargetId;
            }

            @Override
            public void set(String value) {
                context.msgTargetId = value;
            }
        });
        // If this class-keyed step throws IllegalArgumentException, the exception is swallowed,
        // and the keyed accessors added above stay in place.
        try {
            providerRegistry.n(MessageItemContext.class, new Accessor<MessageItemContext>() {
                @Override
                public MessageItemContext get() {
                    return context;
                }
            });
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public a_2 toWrapper(Object object) {
        return AccessorUtils.toWrapper(this, object);
    }

    @Override
    public AccessorFactory init() {
        return AccessorUtils.init(this);
    }
}
