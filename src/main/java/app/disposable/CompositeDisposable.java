/*
 * Collects Disposable items so they can be released together. Kind 0 stores them in an
 * open-addressing table f_2, and any other kind in a LinkedList; the collection sits in the shared
 * resources field and is created on the first add. Each mutation checks the volatile disposed flag
 * and then checks it again inside synchronized(this), so an item added after dispose is disposed
 * at once and not kept. dispose detaches the collection under the lock and then disposes its items
 * outside the lock, collecting their errors.
 */
package app.disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import of.f_2;
import u8.e;

/**
 * A Disposable container that can hold onto multiple other Disposables.
 * Kind 0 keeps them in a hash set, any other kind in a linked list.
 */
public final class CompositeDisposable implements Disposable, bf.a_2 {

	public final int kind;
	public volatile boolean disposed;
	/**
	 * Null until the first add and null again after dispose; its type depends on kind.
	 */
	public Object resources;

	public CompositeDisposable(int i) {
		this.kind = i;
	}

	@Override
	public boolean a(Disposable disposable) {
		int i = this.kind;
		boolean removed;
		switch (i) {
			case 0:
				Objects.requireNonNull(disposable, "Disposable item is null");
				// A check without the lock; the second check under the lock catches a dispose that
				// races with this call.
				if (this.disposed) {
					return false;
				}
				synchronized (this) {
					if (this.disposed) {
						return false;
					}
					f_2 set = (f_2) this.resources;
					if (set != null) {
						Object[] keys = set.d;
						int mask = set.a;
						int index = f_2.b(disposable.hashCode());
						Object entry = keys[index & mask];
						// An empty home slot means the item is not in the table.
						if (entry == null) {
							removed = false;
						} else {
							if (entry.equals(disposable)) {
								set.c(index & mask, keys, mask);
							} else {
								// probe the following slots until the item or an empty slot is found
								do {
									// Slots wrap through the mask: with mask 7 and a start index
									// of 13, probing visits slots 5, 6, 7, then 0.
									index++;
									entry = keys[index & mask];
									if (entry == null) {
										return false;
									}
								} while (!entry.equals(disposable));
								set.c(index & mask, keys, mask);
							}
							removed = true;
						}
						return removed;
					}
				}
				return false;
			default:
				Objects.requireNonNull(disposable, "Disposable item is null");
				if (this.disposed) {
					return false;
				}
				synchronized (this) {
					if (this.disposed) {
						return false;
					}
					List list = (List) this.resources;
					// Removes the item without disposing it; d is the variant that also disposes.
					return list != null && list.remove(disposable);
				}
		}
	}

	public final boolean add(Disposable disposable) {
		switch (this.kind) {
			case 0:
				if (!this.disposed) {
					synchronized (this) {
						if (!this.disposed) {
							f_2 set = (f_2) this.resources;
							if (set == null) {
								set = new f_2();
								this.resources = set;
							}
							set.a(disposable);
							return true;
						}
					}
				}
				// Adding to a disposed container disposes the new item and returns false.
				disposable.dispose();
				return false;
			default:
				if (!this.disposed) {
					synchronized (this) {
						if (!this.disposed) {
							List list = (List) this.resources;
							if (list == null) {
								list = new LinkedList();
								this.resources = list;
							}
							list.add(disposable);
							return true;
						}
					}
				}
				disposable.dispose();
				return false;
		}
	}

	public final boolean isDisposed() {
		switch (this.kind) {
			case 0:
			default:
				return this.disposed;
		}
	}

	public final boolean d(Disposable disposable) {
		int i = this.kind;
		boolean removed;
		switch (i) {
			case 0:
				// The item is disposed only if this container held it and a removed it.
				if (a(disposable)) {
					disposable.dispose();
					removed = true;
				} else {
					removed = false;
				}
				return removed;
			default:
				if (a(disposable)) {
					disposable.dispose();
					removed = true;
				} else {
					removed = false;
				}
				return removed;
		}
	}

	@Override
	public final void dispose() {
		int i = this.kind;
		List<Throwable> list = null;
		switch (i) {
			case 0:
				if (!this.disposed) {
					f_2 set;
					synchronized (this) {
						if (this.disposed) {
							return;
						}
						this.disposed = true;
						set = (f_2) this.resources;
						// The collection is detached under the lock, but its items are disposed
						// only after the lock is released.
						this.resources = null;
					}
					if (set != null) {
						// The raw key array includes empty slots, and the instanceof test skips
						// the nulls.
						for (Object obj : set.d) {
							if (obj instanceof Disposable) {
								try {
									((Disposable) obj).dispose();
								} catch (Throwable ex) {
									e.m0(ex);
									if (list == null) {
										list = new ArrayList<>();
									}
									list.add(ex);
								}
							}
						}
						// Every item is tried before anything is thrown: one failure is rethrown
						// through of.d_2.d, and two or more are wrapped together in ye.a_2.
						if (list != null) {
							if (list.size() == 1) {
								throw of.d_2.d(list.get(0));
							}
							throw new ye.a_2(list);
						}
					}
				}
				return;
			default:
				if (!this.disposed) {
					List disposables;
					synchronized (this) {
						if (this.disposed) {
							return;
						}
						this.disposed = true;
						disposables = (List) this.resources;
						this.resources = null;
					}
					if (disposables != null) {
						for (Object item : disposables) {
							try {
								((Disposable) item).dispose();
							} catch (Throwable ex) {
								e.m0(ex);
								if (list == null) {
									list = new ArrayList<>();
								}
								list.add(ex);
							}
						}
						if (list != null) {
							if (list.size() == 1) {
								throw of.d_2.d(list.get(0));
							}
							throw new ye.a_2(list);
						}
					}
				}
				return;
		}
	}
}
